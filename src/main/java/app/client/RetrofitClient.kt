/*
 * Wraps one shared Retrofit.Builder to create API services for any base URL, and builds that
 * builder with an OkHttp client carrying auth, optional token refresh, optional progress reporting
 * and Moshi adapters.
 */
package app.client

import app.auth.AuthSession
import app.auth.AuthTokenStore
import app.auth.interceptor.AuthInterceptor
import app.auth.refresh.AutoRetryConfig
import app.auth.refresh.TokenRefresher
import app.badge.TabType
import app.json.DateAdapter
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import java.util.Date

class RetrofitClient(val retrofitBuilder: Retrofit.Builder) {

    @Synchronized // the clients are made on several threads at once (the full refresh's steps), through one builder
    fun <T> create(baseUrl: String, clazz: Class<T>): T {
        // Sets the base URL on the shared builder before building, so each call's service targets
        // its own URL only while the lock is held.
        retrofitBuilder.baseUrl(baseUrl)
        return retrofitBuilder.build().create(clazz)
    }

    inline fun <reified T> create(baseUrl: String): T = create(baseUrl, T::class.java)

    companion object {

        fun createClient(
            accessTokenRepository: AuthTokenStore,
            authenticationClient: AuthSession,
            paramsInjector: ParamsInterceptor,
            progressListener: ProgressListener? = null,
            refreshToken: Boolean = true
        ): RetrofitClient {
            // With refreshToken false, AuthInterceptor gets null instead of a retry config.
            val autoRetryConfig =
                if (refreshToken) AutoRetryConfig(TokenRefresher(authenticationClient)) else null
            val authInterceptor =
                AuthInterceptor(accessTokenRepository, paramsInjector, autoRetryConfig)

            val clientBuilder = newClientBuilder()

            clientBuilder.interceptors().add(authInterceptor)

            progressListener?.let {
                // Added as a network interceptor, so it runs after the application-level auth
                // interceptor on each network call.
                clientBuilder.networkInterceptors().add(ProgressInterceptor(it))
            }

            val client = clientBuilder.build()

            val moshi = Moshi.Builder()
                .add(TabType::class.java, TabType.parser)
                .add(Date::class.java, DateAdapter().nullSafe())
                .build()

            return RetrofitClient(newRetrofitBuilder(moshi).apply {
                client(client)
            })
        }
    }
}
