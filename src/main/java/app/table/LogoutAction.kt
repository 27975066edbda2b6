/*
 * Runs the settings button's action once an activity is available, and checks the session at that
 * moment, so a logged-in user is logged out and anyone else is asked to log in.
 */
package app.table

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.observe.ActivityCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutAction(private val table: LoginSettingsTable) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        // lifecycleScope ties the work to the activity, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (table.context.session.isLoggedIn) {
                table.context.core.logout()
            } else {
                table.context.core.promptLogin()
            }
        }
    }
}
