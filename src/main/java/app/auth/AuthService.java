/*
 * Login contract in Kotlin suspend form: each method takes a trailing Continuation, and one
 * overload also takes a code.
 */
package app.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthService {
    Object login(Continuation<? super Unit> continuation);

    Object login(String code, Continuation<? super Unit> continuation);
}
