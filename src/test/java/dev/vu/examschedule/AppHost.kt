/*
 * Drives the app one activity at a time, and every activity start and every sign-in ends in
 * awaitAnswer, so a caller sees each screen only after the service's reply has been handled.
 * Callers reset first, then launch, then follow each started intent with next.
 */
package dev.vu.examschedule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText

import com.vu.examschedule.network.AppApiService

import dev.vu.examschedule.data.SharedPreferencesHelper

import examservice.ExamServiceStub

import java.time.Duration

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the app under Robolectric as a phone runs it, against the exam service's stand-in: starts the
 * launcher activity, starts each activity that the app asks for, and waits for the service's answers.
 */
object AppHost {
    /**
     * Started on first use and never stopped, so the tokens it issues stay valid for every later
     * test in the same JVM.
     */
    val service: ExamServiceStub by lazy { ExamServiceStub().start() }

    /** Points the app at [baseUrl] with nothing stored and no client built yet. */
    fun reset(baseUrl: String = service.baseUrl) {
        // On Android, Retrofit and OkHttp see "Dalvik" here; Retrofit then answers on the main looper.
        System.setProperty("java.vm.name", "Dalvik")
        System.setProperty(AppApiService.BASE_URL_PROPERTY, baseUrl)
        AppUtils.apiService = null
        AppUtils.token = ""
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).clearData()
    }

    /** Starts the manifest's launcher activity and lets the splash delay pass. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Advancing the paused main-looper clock runs the splash's delayed callback, which starts
        // the next screen; callers reach that screen through next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashBase.SPLASH_DELAY))
        return splash
    }

    /** Starts the activity that [from] asked for last, or gives null when it asked for none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    fun signIn(login: Activity, studentId: String, password: String) {
        login.findViewById<EditText>(R.id.usernameEt).setText(studentId)
        login.findViewById<EditText>(R.id.passwordEt).setText(password)
        login.findViewById<Button>(R.id.btnLogin).performClick()
        awaitAnswer()
    }

    /** Runs the main looper until the progress dialog has closed. */
    fun awaitAnswer() {
        // At most 1000 rounds of 10 ms, about ten seconds; the reply comes from the network thread
        // and is handled only when the looper is idled.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Also returns at once when no dialog was ever shown, as when validation rejects the
            // form; if the dialog never closes, the loop just ends.
            if (ShadowDialog.getLatestDialog()?.isShowing != true) return
            Thread.sleep(10)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        // setup() creates, starts, resumes and shows the activity; an intent without a component
        // throws at the !!.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        awaitAnswer()
        return activity
    }
}
