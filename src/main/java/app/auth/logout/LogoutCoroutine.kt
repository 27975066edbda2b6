/*
 * Revokes the token on the platform using the deep-link redirect. Any error is logged as a warning
 * and swallowed, so the caller's local logout still runs.
 */
package app.auth.logout

import android.util.Log
import com.renmetix.androidcore.authentication.internal.logout.LogoutRequestBody
import com.renmetix.androidcore.engine.rethrow

internal suspend fun logout(component: LoginComponent, token: String) {
    try {
        rethrow {
            component.api.logout(
                token,
                LogoutRequestBody(
                    "o4casz://deep.link",
                )
            )
        }
    } catch (e: Throwable) {
        Log.w("Logout", "Failed to logout on platform", e)
    }
}
