package app.auth.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The browser login, launched in the view model's scope (the login button's binding launches it):
 * a completed login goes to the callback, a failed one leaves the prompt open.
 */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // loginState is true for the whole attempt and reset in finally, whatever the outcome.
        viewModel.loginState.set(true)
        try {
            viewModel.loginClient.login()
            viewModel.callback.onSuccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("Login", "Login failed", e)
            // Clearing this lets the user start the login again.
            viewModel.loginStarted = false
        } finally {
            viewModel.loginState.set(false)
        }
    }

    companion object {
        /** Launches the login in [viewModel]'s scope. */
        @JvmStatic
        fun launchLogin(viewModel: LoginViewModel): Job =
            viewModel.viewModelScope.launch(block = LoginCoroutine(viewModel, null))
    }
}
