package app.messenger2;

import a0.s.Continuation;

import f0.l0.l_2;

import java.util.Map;

public interface NotificationsApi {

    @l_2("notifications/connection")
    Object getConnection(
            Continuation<? super Map<String, ?>> $completion
            );
}
