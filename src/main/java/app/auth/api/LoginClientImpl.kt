/*
 * Runs an authorization-code login. login() suspends on the main thread until the browser session,
 * or a deep-link listener if binding fails, returns the code. It then exchanges the code for a
 * token on IO and saves it.
 */
package app.auth.api

import android.util.Log
import app.observe.setOrPost
import app.auth.AuthService
import app.auth.AuthSessionCallback
import app.auth.AuthTokenStore
import app.auth.ChromeTabsAuthorizationGrant
import app.auth.CustomTabLauncher
import app.auth.DeepLinkHandler
import app.observe.CoroutineScopes
import com.renmetix.androidcore.authentication.internal.login.TokenRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LoginClientImpl(
    private val tokenApi: TokenApi,
    private val grant: ChromeTabsAuthorizationGrant,
    val storage: AuthTokenStore,
) : AuthService {

    override suspend fun login() {
        val code = withContext(Dispatchers.Main) {
            // The coroutine resumes only when the callback fires with the code. Resuming a
            // continuation twice throws, so the code must be delivered exactly once.
            suspendCoroutine<String> { continuation ->
                val resultCallback = ChromeTabsAuthorizationGrant.ResultCallback {
                    continuation.resume(it)
                }
                try {
                    grant.storage.bindService(
                        AuthSessionCallback(grant, resultCallback)
                    )
                } catch (e: Throwable) {

                    Log.e("ChromeTabsAuthorization", "Error connection to CustomTabsService", e)

                    grant.connection.publishLogout(
                        CustomTabLauncher(grant, null)
                    )

                    // Without the service, the code arrives through a URI listener instead
                    grant.connection.uriListeners.setOrPost(DeepLinkHandler(resultCallback))
                }
            }
        }
        login(code)
    }

    override suspend fun login(code: String) {
        // The network exchange runs on the IO dispatcher from CoroutineScopes, away from the main
        // thread used above.
        withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            val response = tokenApi.fetchToken(
                TokenRequestBody(
                    "authorization_code",
                    code,
                    "o4casz://deep.link",
                )
            )

            // The token is stored only after fetchToken returns. If fetchToken throws, nothing is
            // saved and the exception reaches the caller.
            storage.saveToken(response.token)
        }
    }
}
