/*
 * Retrofit endpoint that POSTs the serialized TokenRequestBody to the token path relative to the
 * base URL and suspends until a TokenResponse is parsed.
 */
package app.auth.api;

import com.renmetix.androidcore.authentication.internal.login.TokenRequestBody;
import com.renmetix.androidcore.authentication.internal.login.TokenResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TokenApi {
    @POST("token")
    Object fetchToken(@Body TokenRequestBody tokenRequestBody, Continuation<? super TokenResponse> continuation);
}
