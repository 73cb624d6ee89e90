/*
 * Signs in as students of ExamServiceStub and checks what HomeActivity shows: the student header,
 * one row per exam, the empty case, a token the service rejects, the directions button and logout.
 * The expected values come from students.json through the service, so editing that file changes
 * what these tests expect.
 */
package dev.vu.examschedule

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import dev.vu.examschedule.data.SharedPreferencesHelper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Before
    fun setUp() = AppHost.reset()

    /**
     * launch gives the splash and next gives the login screen; after signIn's wait, next gives the
     * screen that login started, which must be home.
     */
    private fun home(studentId: String, password: String): HomeActivity {
        val login = AppHost.next(AppHost.launch())!!
        AppHost.signIn(login, studentId, password)
        return AppHost.next(login) as HomeActivity
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun rows(home: HomeActivity) = home.findViewById<LinearLayout>(R.id.container).let { container ->
        (0 until container.childCount).map { container.getChildAt(it) }
    }

    @Test
    fun dateSheetShowsTheStudentAndOneRowPerExam() {
        val home = home("bc230400001", "exam2027")
        // The student fields sit outside the exam rows, so they are found from the whole window.
        val header = home.window.decorView
        assertEquals(
            listOf("bc230400001", "Ayesha Khan", "Imran Khan", "35202-1234567-2", "Female"),
            listOf(R.id.StudentIDTv, R.id.NameTv, R.id.FatherTv, R.id.CnicTv, R.id.GenderTv).map { header.text(it) })
        assertEquals(View.GONE, home.findViewById<View>(R.id.noData).visibility)
        // Destructuring takes the first two rows; the size check beside it also fails when there
        // is a third.
        val (first, second) = rows(home).also { assertEquals(2, it.size) }
        assertEquals(
            listOf("CS201", "Introduction to Programming", "LHR-03", "Model Town Campus", "Lahore",
                "12 Link Road, Model Town", "042-111-000-111", "042-35880000", "11-Jan-2027", "1", "09:00 AM"),
            listOf(R.id.CourseCodeTv, R.id.CourseTitleTv, R.id.CenterCodeTv, R.id.CenterNameTv, R.id.CenterCityTv,
                R.id.CenterAddressTv, R.id.CenterPhone1Tv, R.id.CenterPhone2Tv, R.id.ExamDateTv, R.id.SessionNoTv,
                R.id.ExamTimeTv).map { first.text(it) })
        assertEquals("MTH101", second.text(R.id.CourseCodeTv))
        assertEquals(listOf("-", "-"), listOf(second.text(R.id.CenterPhone2Tv), second.text(R.id.SessionNoTv)))
    }

    @Test
    fun studentWithoutExamsSeesNoData() {
        val home = home("bc230400003", "noexams")
        // With an empty dataObject list no row is added, and the noData view shows this text.
        assertEquals("No data available", home.window.decorView.text(R.id.noData))
        assertTrue(rows(home).isEmpty())
    }

    @Test
    fun tokenTheServiceDidNotIssueLogsOut() {
        // The first launch only ends on login. The token saved after it was never issued, so the
        // second launch's splash goes to home, and the service then refuses the token.
        SharedPreferencesHelper.getInstance(AppHost.launch()).saveString("token", "not-issued")
        val home = AppHost.next(AppHost.launch()) as HomeActivity
        // This is the error the service sends with code 1, and the app shows it as given.
        assertEquals("Session expired, please sign in again", ShadowToast.getTextOfLatestToast())
        assertTrue(home.isFinishing)
        assertTrue(AppHost.next(home) is LoginActivity)
        assertNull(SharedPreferencesHelper.getInstance(home).getStringData("token"))
    }

    @Test
    fun directionsUseMapsWhenInstalledElseTheBrowser() {
        val home = home("bc230400002", "datesheet")
        val directions = rows(home)[0].findViewById<View>(R.id.LocationBtn)
        // Nothing can handle the maps intent yet, so the app opens a maps.google.com link instead.
        directions.performClick()
        assertEquals("http://maps.google.com/maps?google.navigation:q=33.7100,73.0551",
            shadowOf(home).nextStartedActivity.dataString)

        // Registering a handler for this exact intent makes the package manager report Google Maps
        // as installed, so the second click takes the navigation branch.
        val maps = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=33.7100,73.0551&mode=d"))
            .setPackage("com.google.android.apps.maps")
        shadowOf(home.packageManager).addResolveInfoForIntent(maps, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = maps.`package`; name = "MapsActivity" }
        })
        directions.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(maps.data, started.data)
        assertEquals(maps.`package`, started.`package`)
    }

    @Test
    fun logoutClearsTheStoredValuesAndOpensLogin() {
        val home = home("bc230400001", "exam2027")
        shadowOf(home).clickMenuItem(R.id.logout)
        assertNull(SharedPreferencesHelper.getInstance(home).getStringData("token"))
        assertTrue(home.isFinishing)
        assertTrue(AppHost.next(home) is LoginActivity)
        // A fresh launch also lands on login, which shows that the stored state is gone and not
        // just the screen.
        assertTrue(AppHost.next(AppHost.launch()) is LoginActivity)
    }
}
