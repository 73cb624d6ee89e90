/*
 * Tests LoginActivity's form and its sign-in against ExamServiceStub: validation, the password
 * eye, a successful sign-in and three kinds of failure. For each test, setUp walks from a reset
 * splash to a new login screen.
 */
package dev.vu.examschedule

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import dev.vu.examschedule.data.SharedPreferencesHelper

import java.net.ServerSocket

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var login: LoginActivity

    @Before
    fun setUp() {
        AppHost.reset()
        login = AppHost.next(AppHost.launch()) as LoginActivity
    }

    private fun field(id: Int) = login.findViewById<EditText>(id)

    @Test
    fun emptyFieldsShowTheirErrorsAndSendNothing() {
        AppHost.signIn(login, "", "")
        assertEquals("Enter username", field(R.id.usernameEt).error)
        assertEquals("Enter valid password", field(R.id.passwordEt).error)

        // A new login screen is opened so that errors from the first attempt do not carry over
        // into this check.
        login = AppHost.next(AppHost.launch()) as LoginActivity
        AppHost.signIn(login, "bc230400001", "")
        assertNull(field(R.id.usernameEt).error)
        assertEquals("Enter valid password", field(R.id.passwordEt).error)
        // No progress dialog and no started activity show that validation stopped the sign-in
        // before any request was sent.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun eyeTogglesThePasswordAndItsIcon() {
        field(R.id.passwordEt).setText("secret")
        val eye = login.findViewById<ImageView>(R.id.imvShowPass)
        // The first click shows the password as plain text with the 'off' icon; the second click
        // restores both.
        eye.performClick()
        assertTrue(field(R.id.passwordEt).transformationMethod is HideReturnsTransformationMethod)
        assertEquals(R.drawable.ic_visibility_off, shadowOf(eye.drawable).createdFromResId)
        // 6 is the length of secret, so the cursor is put at the end after the toggle.
        assertEquals(6, field(R.id.passwordEt).selectionEnd)
        eye.performClick()
        assertTrue(field(R.id.passwordEt).transformationMethod is PasswordTransformationMethod)
        assertEquals(R.drawable.ic_visible, shadowOf(eye.drawable).createdFromResId)
    }

    @Test
    fun rightPairSavesTheTokenAndOpensHome() {
        field(R.id.usernameEt).setText("bc230400001")
        field(R.id.passwordEt).setText("exam2027")
        // Clicked directly rather than through signIn, so the dialog can be seen before
        // awaitAnswer waits it out.
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        AppHost.awaitAnswer()
        val token = SharedPreferencesHelper.getInstance(login).getStringData("token")
        assertFalse(token.isNullOrEmpty())
        assertEquals(token, AppUtils.token)
        assertTrue(login.isFinishing)
        assertTrue(AppHost.next(login) is HomeActivity)
    }

    @Test
    fun failedSignInsToastAndStay() {
        // For a wrong password the service answers code 2 with this error, and the app toasts the
        // error as given.
        AppHost.signIn(login, "bc230400001", "wrong")
        assertEquals("Invalid student ID or password", ShadowToast.getTextOfLatestToast())

        // An unknown service path gets a 404 with no body, and for that the app shows its own
        // message.
        AppHost.reset(AppHost.service.baseUrl.replace("ExamSchedule.asmx", "Missing.asmx"))
        AppHost.signIn(login, "bc230400001", "exam2027")
        assertEquals("Some thing went wrong", ShadowToast.getTextOfLatestToast())

        // Port 0 picks a free port, and closing the socket at once leaves nothing listening there,
        // so the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        AppHost.reset("http://127.0.0.1:$closedPort/")
        AppHost.signIn(login, "bc230400001", "exam2027")
        // contains is used because the rest of the message names the address and port.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"))

        // After all three failures the screen is still open and no token has been stored.
        assertFalse(login.isFinishing)
        assertNull(SharedPreferencesHelper.getInstance(login).getStringData("token"))
    }
}
