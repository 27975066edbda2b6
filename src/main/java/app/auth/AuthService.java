package app.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthService {
    Object clearSession(Continuation<? super Unit> continuation);

    Object handleCode(String code, Continuation<? super Unit> continuation);
}
