/*
 * Shared base for the app's activities, giving them one reusable, non-cancelable progress dialog,
 * short toasts and keyboard hiding. The first showProgressDialog call creates the dialog, and
 * later calls reuse it. onStop dismisses it so it does not stay up once the activity is no longer
 * visible.
 */
package dev.vu.examschedule

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created lazily by showProgressDialog and then kept for the life of the activity.
     */
    protected var mProgressDialog: ProgressDialog? = null // Progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        dismissProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * If the dialog is already showing, this returns without updating the message, so a second
     * caller's text is ignored.
     */
    fun showProgressDialog(message: String?) {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                return
            }
            mProgressDialog!!.setMessage(message)
            mProgressDialog!!.show()
        } else {
            mProgressDialog = ProgressDialog(this, R.style.AppCompatAlertDialogStyle)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.setMessage(message)
            mProgressDialog!!.show()
        }
    }

    fun showProgressDialog(stringResId: Int) {
        showProgressDialog(getString(stringResId))
    }

    fun dismissProgress() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) mProgressDialog!!.dismiss()
        }
    }

    fun showToast(stringId: Int) {
        val duration = Toast.LENGTH_SHORT
        val toast = Toast.makeText(this, stringId, duration)
        toast.show()
    }

    fun showToast(message: String?) {
        val duration = Toast.LENGTH_SHORT
        val toast = Toast.makeText(this, message, duration)
        toast.show()
    }

    /**
     * Any view attached to this window works, since only its window token is used.
     */
    protected fun hideKeyboard(view: View /* give me view from anywhere */) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
