package app.profile;

import a0.s.Continuation;

public interface UserService {
    @f0.l0.e_2("user")
    Object fetchUser(Continuation<? super String> continuation);
}
