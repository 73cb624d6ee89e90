/*
 * Holds one exam row's views, looked up once when the binding is built, so code that fills a row
 * reads these fields instead of searching the view tree again. DataBindingUtil.inflate finds this
 * class by name and calls its single-View constructor by reflection, so both the name and that
 * signature must stay as they are.
 */
package dev.vu.examschedule.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import dev.vu.examschedule.R

/**
 * Binding for layout exam_field, as the data-binding compiler would generate it: one field per id.
 */
class ExamFieldBinding(root: View) : ViewDataBinding(root) {
    /**
     * A missing id makes findViewById return null, which fails here at construction because the
     * fields are declared non-null.
     */
    @JvmField val CourseCodeTv: TextView = root.findViewById(R.id.CourseCodeTv)
    @JvmField val CourseTitleTv: TextView = root.findViewById(R.id.CourseTitleTv)
    @JvmField val CenterCodeTv: TextView = root.findViewById(R.id.CenterCodeTv)
    @JvmField val CenterNameTv: TextView = root.findViewById(R.id.CenterNameTv)
    @JvmField val CenterCityTv: TextView = root.findViewById(R.id.CenterCityTv)
    @JvmField val CenterAddressTv: TextView = root.findViewById(R.id.CenterAddressTv)
    @JvmField val CenterPhone1Tv: TextView = root.findViewById(R.id.CenterPhone1Tv)
    @JvmField val CenterPhone2Tv: TextView = root.findViewById(R.id.CenterPhone2Tv)
    @JvmField val ExamDateTv: TextView = root.findViewById(R.id.ExamDateTv)
    @JvmField val SessionNoTv: TextView = root.findViewById(R.id.SessionNoTv)
    @JvmField val ExamTimeTv: TextView = root.findViewById(R.id.ExamTimeTv)
    @JvmField val LocationBtn: Button = root.findViewById(R.id.LocationBtn)
}
