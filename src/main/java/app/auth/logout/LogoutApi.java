/*
 * Retrofit endpoint that POSTs a LogoutRequestBody to the logout path. It sends the user's auth
 * token in a request header and suspends until the call completes with no result value.
 */
package app.auth.logout;

import com.renmetix.androidcore.authentication.internal.logout.LogoutRequestBody;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LogoutApi {
    @POST("logout")
    Object logout(@Header("x-iz-auth-token-user") String authToken, @Body LogoutRequestBody logoutRequestBody, Continuation<? super Unit> continuation);
}
