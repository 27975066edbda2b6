/*
 * Logs in and returns true, or logs any throwable and returns false.
 */
package app.auth.refresh

import android.util.Log

suspend fun TokenRefresher.perform(): Boolean = try {
    sessionRepository.login()
    true
} catch (cause: Throwable) {
    Log.e("TokenRefresher", "login", cause)
    false
}
