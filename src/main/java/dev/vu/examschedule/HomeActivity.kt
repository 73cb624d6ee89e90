/*
 * Shows the signed-in student's details and exam cards. onCreate sets up the toolbar and calls
 * getData, which posts the stored token to getDetails. On a response with code 0, the returned
 * records are appended to details and loadData renders them. Any other code shows the server
 * error, and code 1 also logs out. Logging out, whether from that path or from the menu, clears
 * stored preferences, opens LoginActivity and finishes this activity.
 */
package dev.vu.examschedule

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import dev.vu.examschedule.data.ApiResponse
import dev.vu.examschedule.data.Details
import dev.vu.examschedule.data.SharedPreferencesHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : BaseActivity() {
    /**
     * Filled only by a successful getData response; loadData reads the student header from the
     * first entry and makes one card per entry.
     */
    var details: MutableList<Details> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        getData()
    }

    private fun loadData() {
        // An empty list leaves the header fields unset and only writes the no-data message.
        if (details.isEmpty()) {
            val noData: TextView = findViewById(R.id.noData)
            noData.text = "No data available"
        } else {
            val detail = details[0]
            val idTv: TextView = findViewById(R.id.StudentIDTv)
            idTv.text = if (detail.studentID != null) detail.studentID else "-"
            val nameTv: TextView = findViewById(R.id.NameTv)
            nameTv.text = if (detail.name != null) detail.name else "-"
            val fatherTv: TextView = findViewById(R.id.FatherTv)
            fatherTv.text = if (detail.father != null) detail.father else "-"
            val cnicTv: TextView = findViewById(R.id.CnicTv)
            cnicTv.text = if (detail.cnic != null) detail.cnic else "-"
            val genderTv: TextView = findViewById(R.id.GenderTv)
            genderTv.text = if (detail.gender != null) detail.gender else "-"
            val noData: TextView = findViewById(R.id.noData)
            noData.visibility = View.GONE
            // Each record, including the first, becomes its own ExamField card appended to the
            // container.
            for (data in details) {
                val container = findViewById<LinearLayout>(R.id.container)
                container.addView(ExamField(this, data).view)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.logout -> {
                logout()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun getData() {
        // Both callbacks dismiss this dialog, so it closes whether the request returns a response
        // or fails.
        showProgressDialog("Loading...")
        AppUtils.getVuApiService().getDetails(AppUtils.token).enqueue(object : Callback<ApiResponse<Details>> {

            override fun onResponse(
                call: Call<ApiResponse<Details>>,
                response: Response<ApiResponse<Details>>
            ) {
                dismissProgress()
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        val resBody = response.body()
                        if (resBody != null) {
                            // A null body shows nothing. A null response field compares as
                            // non-zero, so it shows the fallback message and does not log out.
                            if (resBody.response?.code != 0) {
                                showToast(
                                    if (resBody.response?.error != null) resBody.response!!.error else "Some thing went wrong"
                                )
                                // Code 1 means the session is no longer valid
                                if (resBody.response?.code == 1) {
                                    logout()
                                }
                            } else {
                                // Records are appended rather than replacing the list, and
                                // loadData then adds a card for every entry present.
                                details.addAll((if (resBody.response?.dataObject != null) resBody.response!!.dataObject else details)!!)
                                loadData()
                            }
                        }
                    } else {
                        showToast("Some thing went wrong")
                    }
                } else {
                    showToast("Some thing went wrong")
                }
            }

            // Network or conversion failures arrive here, and the throwable's message becomes the
            // toast.
            override fun onFailure(call: Call<ApiResponse<Details>>, t: Throwable) {
                showToast(t.localizedMessage)
                dismissProgress()
            }

        })
    }

    /**
     * Clears stored data before starting LoginActivity, then finishes so that Back does not return
     * to this screen.
     */
    private fun logout() {
        SharedPreferencesHelper.getInstance(this).clearData()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
