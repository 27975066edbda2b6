/*
 * Hides or toggles the soft keyboard. It acts directly on an activity, or hands the session
 * holder's publishLogout a callback that later receives a FragmentActivity to act on.
 */
package app.observe

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.core.SessionHolder

class KeyboardController(val coreLiveData: SessionHolder) {

    class HideKeyboardListener : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            hideKeyboard(activity)
        }
    }

    class ToggleKeyboardListener(private val view: View) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Shows the keyboard forcibly if it is hidden; if shown, it is hidden only when it was
            // shown implicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    fun registerHideKeyboard() {
        coreLiveData.publishLogout(HideKeyboardListener())
    }

    fun registerToggleKeyboard(view: View) {
        coreLiveData.publishLogout(ToggleKeyboardListener(view))
    }

    companion object {
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The focused view's window token identifies the window; with no focused view, the
            // token passed is null.
            val view = activity.currentFocus
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

}
