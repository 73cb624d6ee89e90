/*
 * Checks that the splash always finishes and picks its next screen by whether a token is stored,
 * and that it restores a stored token into AppUtils.token.
 */
package dev.vu.examschedule

import dev.vu.examschedule.data.SharedPreferencesHelper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() = AppHost.reset()

    @Test
    fun routesToLoginWithoutAStoredToken() {
        val splash = AppHost.launch()
        assertTrue(splash is SplashActivity && splash.isFinishing)
        // Only the chosen component is checked; the started activity is not created here.
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun routesToHomeWithTheStoredTokenRestored() {
        // Saved before launch because the splash reads it when its delay ends.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).saveString("token", "stored-token")
        val splash = AppHost.launch()
        assertTrue(splash.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals("stored-token", AppUtils.token)
    }
}
