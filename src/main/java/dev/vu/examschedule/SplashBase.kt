/*
 * A splash activity implements onDelayComplete and calls runDelay to move on to its next screen
 * after the pause.
 */
package dev.vu.examschedule

import android.os.Handler
import android.os.Looper

/**
 * Base of the splash screen: runDelay calls onDelayComplete on the main thread once SPLASH_DELAY
 * milliseconds have passed.
 */
abstract class SplashBase : BaseActivity() {

    abstract fun onDelayComplete()

    fun runDelay() {
        Handler(Looper.getMainLooper()).postDelayed({ onDelayComplete() }, SPLASH_DELAY)
    }

    companion object {
        /**
         * Two seconds; AppHost.launch idles the main looper for exactly this long.
         */
        const val SPLASH_DELAY = 2000L
    }
}
