/*
 * Retrofit suspend-style call that POSTs for notification connection details, returned as an
 * untyped map.
 */
package app.messenger2;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

import java.util.Map;

public interface NotificationsApi {

    @POST("notifications/connection")
    Object getConnection(
            Continuation<? super Map<String, ?>> $completion
            );
}
