/*
 * Runs the app interactively. Each round follows started intents to the newest screen, prints its
 * class, its latest toast and every visible view with an id, then reads one command and applies it
 * to that screen. The loop ends at quit or at the end of standard input.
 */
package dev.vu.examschedule

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import dev.vu.examschedule.data.SharedPreferencesHelper

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The app's start (README): launches it as a phone's launcher would, against the exam service's
 * stand-in, prints each screen and takes a person's commands from standard input.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun run() {
        AppHost.reset()
        var screen = AppHost.launch()
        println("Commands: login ID PASSWORD | username ID | password TEXT | eye | directions ROW | logout | token TEXT | launch | quit")
        while (true) {
            // next keeps giving each newly started screen until none is left, so a chain from
            // splash to login to home ends on home.
            screen = generateSequence(screen) { AppHost.next(it) }.last()
            show(screen)
            print("> ")
            // A limit of 3 keeps spaces in a login password, but username and password use only
            // the second word: 'password a b' sets 'a'.
            val words = (readLine() ?: break).trim().split(' ', limit = 3)
            val arg = { i: Int -> words.getOrElse(i) { "" } }
            when (words[0]) {
                "login" -> AppHost.signIn(screen, arg(1), arg(2))
                "username" -> screen.findViewById<EditText>(R.id.usernameEt).setText(arg(1))
                "password" -> screen.findViewById<EditText>(R.id.passwordEt).setText(arg(1))
                "eye" -> screen.findViewById<View>(R.id.imvShowPass).performClick()
                "directions" -> {
                    // Rows count from 1, as the user sees them; a word that is not a number throws
                    // NumberFormatException.
                    val row = screen.findViewById<LinearLayout>(R.id.container).getChildAt(arg(1).toInt() - 1)
                    row.findViewById<View>(R.id.LocationBtn).performClick()
                    // Reading nextStartedActivity removes the map or browser intent, which has no
                    // component and would otherwise make the next round's AppHost.next throw.
                    println("Started: " + shadowOf(screen).nextStartedActivity.let { "${it.data} ${it.`package` ?: ""}" })
                }
                "logout" -> shadowOf(screen).clickMenuItem(R.id.logout)
                "token" -> SharedPreferencesHelper.getInstance(screen).saveString(SharedPreferencesHelper.Token, arg(1))
                "launch" -> screen = AppHost.launch()
                "quit" -> break
                else -> println("Unknown command")
            }
        }
    }

    private fun show(screen: Activity) {
        println("== ${screen.javaClass.simpleName}")
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        // Reset so that a toast is printed once, not again on every later screen.
        ShadowToast.reset()
        dump(screen.window.decorView)
    }

    /** Prints every shown view that has an id, with its text, error or image. */
    private fun dump(view: View) {
        if (view.visibility != View.VISIBLE) return
        // Only ids from the app's own resource package get a name; framework ids and views without
        // an id give null.
        val name = if (view.id > 0 && view.id ushr 24 == 0x7f) view.resources.getResourceEntryName(view.id) else null
        when {
            view is ViewGroup -> for (i in 0 until view.childCount) dump(view.getChildAt(i))
            name == null -> return
            // A hidden password prints through its transformation, so it shows as dots until eye
            // toggles it.
            view is TextView -> println("$name: " + (view.transformationMethod?.getTransformation(view.text, view) ?: view.text) +
                (view.error?.let { "  <- $it" } ?: ""))
            view is ImageView -> println("$name: " + view.resources.getResourceEntryName(shadowOf(view.drawable).createdFromResId))
        }
    }
}
