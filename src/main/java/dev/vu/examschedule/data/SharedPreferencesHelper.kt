/*
 * Wraps the "vu_exam_timing" SharedPreferences file in a lazily created singleton. The preferences
 * and one shared editor live in the companion object, so getInstance must run before any instance
 * method touches them. Every write goes through that editor and commits synchronously before
 * returning. The Token key is shared with the login and splash screens.
 */
package dev.vu.examschedule.data

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesHelper {
    companion object {
        private lateinit var sSharedPreferences: SharedPreferences
        private lateinit var editor: SharedPreferences.Editor
        private lateinit var uniqInstance: SharedPreferencesHelper
        const val Token = "token"

        private const val PRIVATE_MODE = Context.MODE_PRIVATE

        // Shared preferences file name
        private const val PREF_NAME = "vu_exam_timing"
        private const val IS_LOGGED_IN = "is_logged_in"
        private const val USER_DATA = "user_data"
        /**
         * The context is used only on the first call. Later calls return the cached instance and
         * ignore their argument.
         */
        fun getInstance(context: Context): SharedPreferencesHelper {
            if (!::uniqInstance.isInitialized) {
                sSharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
                editor = sSharedPreferences.edit()
                uniqInstance = SharedPreferencesHelper()
            }
            return uniqInstance
        }
    }

    fun isLoggedIn(): Boolean {
        return sSharedPreferences.getBoolean(IS_LOGGED_IN, false)
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        editor.putBoolean(IS_LOGGED_IN, isLoggedIn)
        editor.commit()
    }

    /**
     * Removes every key in the file, the token and the logged-in flag included.
     */
    fun clearData() {
        editor.clear()
        editor.commit()
    }

    /**
     * Makes two separate commits, the user data and then the logged-in flag, so the flag is set
     * only after the data write.
     */
    fun saveUserData(userData: String) {
        editor.putString(USER_DATA, userData)
        editor.commit()
        setLoggedIn(true)
    }

    fun getStringData(key: String): String? {
        // Returns null when the key has never been stored.
        return sSharedPreferences.getString(key, null)
    }

    fun saveBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun getBooleanData(key: String): Boolean {
        // An absent key reads as false.
        return sSharedPreferences.getBoolean(key, false)
    }

    fun saveString(key: String, value: String) {
        editor.putString(key, value)
        editor.commit()
    }

    fun saveInt(key: String, value: Int) {
        editor.putInt(key, value)
        editor.commit()
    }


}
