/*
 * Retrofit GET of user that suspends until the response body arrives as a String.
 */
package app.profile;

import kotlin.coroutines.Continuation;

public interface UserService {
    @retrofit2.http.GET("user")
    Object fetchUser(Continuation<? super String> continuation);
}
