/*
 * Collects a username and password, requires both to be non-empty, and sends them along with the
 * fixed string "Android" to the login call from AppUtils.getVuApiService(). The call is enqueued,
 * so its result arrives later in a callback. A response code of zero stores the access token in
 * AppUtils.token and in shared preferences under the Token key, then replaces this screen with
 * HomeActivity. Any other code, a non-success HTTP status or a network failure shows a toast and
 * leaves the user on this screen.
 */
package dev.vu.examschedule

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import dev.vu.examschedule.data.ApiResponse
import dev.vu.examschedule.data.DataObjectLogin
import dev.vu.examschedule.data.SharedPreferencesHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        findViewById<Button>(R.id.btnLogin).setOnClickListener {  validate() }
        // This local is captured by the click lambda, so it lasts as long as the listener and
        // starts again at false whenever onCreate runs.
        var passwordVisible = false
        findViewById<ImageView>(R.id.imvShowPass).setOnClickListener { passwordVisible = !passwordVisible

            showPass(passwordVisible)
        }
    }


    /**
     * Keeps the eye icon in step with the mode: visible text shows the "off" icon and masked text
     * shows the "visible" icon.
     */
    fun showPass(showPass: Boolean) {
        if (showPass) {
            findViewById<EditText>(R.id.passwordEt).transformationMethod = HideReturnsTransformationMethod.getInstance()
            findViewById<ImageView>(R.id.imvShowPass).setImageResource(R.drawable.ic_visibility_off)
        } else {
            findViewById<EditText>(R.id.passwordEt).transformationMethod = PasswordTransformationMethod.getInstance()
            findViewById<ImageView>(R.id.imvShowPass).setImageResource(R.drawable.ic_visible)
        }
        // After swapping the transformation method, the cursor is put back at the end of the
        // current text.
        findViewById<EditText>(R.id.passwordEt).setSelection(findViewById<EditText>(R.id.passwordEt).text.length)
    }

    fun launchHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // Finishing here removes the login screen from the back stack, so Back from HomeActivity
        // does not return to it.
        finish()
    }

    /**
     * Both fields are checked before deciding, so when both are empty each gets its own error at
     * once. A field holding only spaces counts as non-empty.
     */
    fun validate() {
        var hasError = false
        if (findViewById<EditText>(R.id.usernameEt).text.isEmpty()) {
            findViewById<EditText>(R.id.usernameEt).error = "Enter username"
            hasError = true
        }

        if (findViewById<EditText>(R.id.passwordEt).text.isEmpty()) {
            findViewById<EditText>(R.id.passwordEt).error = "Enter valid password"
            hasError = true
        }

        if (!hasError) {
            login()
        }
    }


    fun login() {
        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // gets a reply.
        showProgressDialog("Loading...")
        AppUtils.getVuApiService().login(
            findViewById<EditText>(R.id.usernameEt).text.toString(),
            findViewById<EditText>(R.id.passwordEt).text.toString(),
            "Android"
        )
            .enqueue(object : Callback<ApiResponse<DataObjectLogin>> {
                override fun onFailure(call: Call<ApiResponse<DataObjectLogin>>, t: Throwable) {
                    showToast(t.localizedMessage)
                    dismissProgress()
                }

                override fun onResponse(
                    call: Call<ApiResponse<DataObjectLogin>>,
                    response: Response<ApiResponse<DataObjectLogin>>
                ) {
                    // Dismissing first means every branch below runs with the dialog already
                    // closed.
                    dismissProgress()
                    if (response.isSuccessful) {
                        // A successful status with a null body does nothing more.
                        response.body()?.let {
                            // Only a code of exactly 0 counts as success, and a null response also
                            // takes the error branch. For example, code 1 with error "Invalid"
                            // shows "Invalid".
                            if (it.response?.code == 0) {
                                // A missing token is saved as "", which SplashActivity treats as
                                // logged out because it checks isNullOrEmpty.
                                AppUtils.token = it.response?.accessToken ?: ""
                                SharedPreferencesHelper.getInstance(this@LoginActivity).saveString(SharedPreferencesHelper.Token, AppUtils.token)
                                launchHome()
                            } else {
                                showToast(it.response?.error ?: "Some thing went wrong")
                            }
                        }
                    } else {
                        // Reached for non-2xx HTTP statuses.
                        showToast("Some thing went wrong")
                    }
                }

            })
    }
}
