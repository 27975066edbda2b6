package app.auth

import app.auth.api.LoginClientImpl
import app.auth.logout.LogoutClientImpl

class AuthSession(
    private val loginClient: LoginClientImpl,
    private val logoutClient: LogoutClientImpl,
) : AuthService {

    val isLoggedIn: Boolean
        get() = loginClient.storage.token != null

    override suspend fun login() {
        loginClient.login()
    }

    override suspend fun login(code: String) {
        loginClient.login(code)
    }

    companion object

}
