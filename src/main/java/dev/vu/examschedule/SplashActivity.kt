/*
 * Shows a full-screen splash layout and, once the delay started by runDelay completes, chooses the
 * next screen from the saved token. A missing or empty token opens LoginActivity. Otherwise the
 * token is copied into AppUtils.token and HomeActivity opens. finish runs in both cases, so the
 * splash never stays on the back stack.
 */
package dev.vu.examschedule

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import dev.vu.examschedule.data.SharedPreferencesHelper

class SplashActivity : SplashBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws, so this
        // order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        runDelay()
    }

    override fun onDelayComplete() {
        if (SharedPreferencesHelper.getInstance(this)
                .getStringData(SharedPreferencesHelper.Token)
                .isNullOrEmpty()
        ) {
            startActivity(
                Intent(
                    this@SplashActivity,
                    LoginActivity::class.java
                )
            )
        } else {
            // The !! cannot fail here, because this branch runs only after the same key was just
            // read as non-null and non-empty.
            AppUtils.token =
                SharedPreferencesHelper.getInstance(this).getStringData(
                    SharedPreferencesHelper.Token
                )!!
            startActivity(
                Intent(
                    this@SplashActivity,
                    HomeActivity::class.java
                )
            )
        }

        finish()
    }

}
