/*
 * Retrofit suspend-style call that POSTs to schedule.mpl and returns the response body as a
 * String.
 */
package app.schedule;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface ScheduleApi {

    @POST("schedule.mpl")
    Object getScheduleMpl(
            Continuation<? super String> $completion
            );
}
