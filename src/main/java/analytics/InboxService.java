/*
 * Retrofit endpoint that POSTs an InboxUpdate body to inbox.py and suspends until the request
 * completes.
 */
package analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.renmetix.androidcore.engine.analytics.InboxUpdate;

import retrofit2.http.POST;

public interface InboxService {
    @POST("inbox.py")
    Object postInboxUpdate(@retrofit2.http.Body InboxUpdate update, Continuation<? super Unit> continuation);
}
