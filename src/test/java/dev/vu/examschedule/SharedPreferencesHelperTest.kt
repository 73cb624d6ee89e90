/*
 * Round-trips a string, a boolean and an int through SharedPreferencesHelper, then checks the
 * login flag and that clearData empties everything. It reads the helper's static preferences by
 * reflection to see what was really stored.
 */
package dev.vu.examschedule

import android.content.SharedPreferences

import dev.vu.examschedule.data.SharedPreferencesHelper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesHelperTest {
    @Test
    fun storesReadsBackAndClears() {
        AppHost.reset()
        val helper = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication())
        // The file that the helper opened first: in a test run, an earlier test's application had it.
        val file = SharedPreferencesHelper::class.java.getDeclaredField("sSharedPreferences")
            .apply { isAccessible = true }.get(null) as SharedPreferences
        helper.saveString(SharedPreferencesHelper.Token, "abc")
        helper.saveBoolean("reminders", true)
        helper.saveInt("sessions", 3)
        // Saved under the Token constant and read back with the literal key, so both name the same
        // key.
        assertEquals("abc", helper.getStringData("token"))
        assertTrue(helper.getBooleanData("reminders"))
        // Read from the file itself, which shows that saveInt wrote to the preferences the helper
        // reads.
        assertEquals(3, file.getInt("sessions", 0))

        assertFalse(helper.isLoggedIn())
        helper.saveUserData("{\"StudentID\":\"bc230400001\"}")
        assertTrue(helper.isLoggedIn())
        helper.setLoggedIn(false)
        assertFalse(helper.isLoggedIn())

        helper.clearData()
        assertNull(helper.getStringData("token"))
        assertFalse(helper.getBooleanData("reminders"))
        // The whole file is empty, not just the keys set above.
        assertTrue(file.all.isEmpty())
    }
}
