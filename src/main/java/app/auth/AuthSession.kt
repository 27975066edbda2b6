/*
 * Combines the login client and the logout component into one session. Login calls go straight to
 * LoginClientImpl. Logout revokes the stored token on the platform, runs the browser logout flow
 * on the main thread, and then wipes local data and the token.
 */
package app.auth

import android.util.Log
import app.auth.api.LoginClientImpl
import app.auth.logout.LoginLauncher
import app.auth.logout.LoginSessionCallback
import app.auth.logout.clearData
import app.auth.logout.logout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.logout.LoginComponent as LogoutClientImpl

class AuthSession(
    private val loginClient: LoginClientImpl,
    private val logoutClient: LogoutClientImpl,
) : AuthService {

    /**
     * Computed on every read, so it reflects the login client's token store at that moment.
     */
    val isLoggedIn: Boolean
        get() = loginClient.storage.readToken() != null

    override suspend fun login() {
        loginClient.login()
    }

    override suspend fun login(code: String) {
        loginClient.login(code)
    }

    /** Logs out on the platform and in the browser, then removes the token and the user's local data. */
    suspend fun logout() {
        logoutClient.tokenStore.readToken()?.let { token -> logout(logoutClient, token) }
        val flow = logoutClient.flow
        withContext(Dispatchers.Main) {
            try {
                flow.storage.bindService(LoginSessionCallback(flow))
            } catch (e: Throwable) {
                Log.e("Logout", "Error connecting to CustomTabsService", e)
                // If binding fails, the error is logged and a LoginLauncher is published instead,
                // so logout still continues to the local cleanup.
                flow.connection.publishLogout(LoginLauncher(flow, null))
            }
        }
        clearData(logoutClient.dependencies)
        logoutClient.tokenStore.clearToken()
    }

    companion object

}
