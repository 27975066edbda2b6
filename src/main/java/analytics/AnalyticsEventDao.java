/*
 * Suspending store for queued analytics events: events are inserted one at a time, read back
 * oldest first in batches, and deleted by record.
 */
package analytics;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnalyticsEventDao {
    Object insertEvent(AnalyticsEventData event, Continuation<? super Unit> continuation);

    /** The oldest stored events, at most {@code limit}. */
    Object getEvents(int limit, Continuation<? super List<AnalyticsEventData>> continuation);

    Object delete(List<AnalyticsEventData> events, Continuation<? super Unit> continuation);
}
