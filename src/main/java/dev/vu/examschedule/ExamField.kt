/*
 * Builds one exam card view from a single Details record. The init block inflates the exam_field
 * layout without a parent. setUI then fills each text field, showing a dash for any null value,
 * and attaches the location button listener. Callers add the result of view to their own layout.
 * The location button opens turn-by-turn navigation to the record's coordinates in the Maps app,
 * or a browser map when no activity handles that intent.
 */
package dev.vu.examschedule

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import dev.vu.examschedule.data.Details
import dev.vu.examschedule.databinding.ExamFieldBinding

class ExamField(
    val context: Context,
    details: Details
) {
    val details: Details
    /**
     * Assigned in init before setUI runs, so every later member can rely on it.
     */
    lateinit var binding: ExamFieldBinding

    fun setUI() {
        binding.CourseCodeTv.text = if (details.courseCode != null) details.courseCode else "-"
        binding.CourseTitleTv.text = if (details.courseTitle != null) details.courseTitle else "-"
        binding.CenterCodeTv.text = if (details.centerCode != null) details.centerCode else "-"
        binding.CenterNameTv.text = if (details.centerName != null) details.centerName else "-"
        binding.CenterCityTv.text = if (details.centerCity != null) details.centerCity else "-"
        binding.CenterAddressTv.text = if (details.centerAddress != null) details.centerAddress else "-"
        binding.CenterPhone1Tv.text = if (details.centerPhone1 != null) details.centerPhone1 else "-"
        binding.CenterPhone2Tv.text = if (details.centerPhone2 != null) details.centerPhone2 else "-"
        binding.ExamDateTv.text = if (details.examDate != null) details.examDate else "-"
        // sessionNo needs toString before it can be set as text.
        binding.SessionNoTv.text = if (details.sessionNo != null) details.sessionNo.toString() else "-"
        binding.ExamTimeTv.text = if (details.examTime != null) details.examTime else "-"
        registerListeners()
    }

    fun registerListeners() {
        binding.LocationBtn.setOnClickListener {
            // Joins the coordinates as q=latitude,longitude with mode=d; for example, 1.5 and 2.5
            // give google.navigation:q=1.5,2.5&mode=d.
            val gmmIntentUri: Uri = Uri.parse(
                "google.navigation:q=" +
                        details.latitude + "," +
                        details.longitude + "&mode=d"
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // resolveActivity returns null when no installed activity in that package accepts the
            // intent, and that selects the browser branch.
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mapIntent)
            } else {
                // Fall back to the browser when the Maps app is not installed
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://maps.google.com/maps?google.navigation:q="
                                + details.latitude + "," + details.longitude
                    )
                )
                context.startActivity(browserIntent)
            }
        }
    }

    val view: View
        get() = binding.root

    fun validate(): String {
        return ""
    }

    init {
        this.details = details
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A null parent with attach set to false leaves the root detached; HomeActivity attaches
        // it through addView.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.exam_field,
            null,
            false
        )
        setUI()
    }
}
