@file:JvmName("LoginCoroutine")

package app.auth.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs the browser login; a completed login goes to the callback, a failed one leaves the prompt open. */
fun LoginViewModel.launchLogin(): Job = viewModelScope.launch {
    loginState.set(true)
    try {
        loginClient.login()
        callback.onSuccess()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.e("Login", "Login failed", e)
        loginStarted = false
    } finally {
        loginState.set(false)
    }
}
