package analytics

import android.content.Context
import android.util.Log
import app.core.CoreApplicationModel
import app.observe.CoroutineScopes
import app.util.isOnline
import com.renmetix.androidcore.engine.database.CoreDatabase
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client to save application usage events to the sync queue for
 * processing by the server.
 */
class AnalyticsClient(
    private val database: CoreDatabase,
    private val service: CoreApplicationModel? = null,
    private val appContext: Context,
) {

    /**
     * Adds the specified [event] to the sync queue. If [sync] is true
     * then we immediately sync the sync queue after saving the event.
     */
    suspend fun add(event: AnalyticsEventData, sync: Boolean = false) {
        withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            // save analytics events in the sync queue for transmission to the server
            // we track user on/offline state in every analytics event
            // we append the state to the event value after reading the current network state
            Log.i("Analytics", "Preparing change for sync: $event")

            // apply the network state to the JSON value
            val state = if (appContext.isOnline()) "1" else "0"
            // Only the quoted placeholder is replaced, so the JSON gets a bare 1 or 0 number
            // instead of a string. Without the placeholder the value is stored unchanged.
            event.jsonValue = event.jsonValue.replace("\"{online}\"", state)
            database.analyticsEventDao().insertEvent(event)

            // if requested, push the event to the server immediately
            if (sync) {
                // With no service the event stays queued and the sync is skipped silently.
                service?.syncProfile()
            }
        }
    }

    companion object {

        /**
         * Calculates the negated offset of the default time zone in minutes.
         */
        fun getUtcOffsetMinutes(): Int {
            // The offset is taken at the current instant, so any daylight saving in effect now is
            // included.
            val ms = TimeZone.getDefault().getOffset(System.currentTimeMillis())
            val min = ms / 1000 / 60

            // The sign is flipped, so zones east of UTC give negatives: UTC+2 is 7200000 ms, 120
            // min, and returns -120.
            return -min
        }

        /**
         * This is positive for past dates and negative for dates in the future.
         */
        fun getAgeMillis(date: Date): Long = System.currentTimeMillis() - date.time

        /** The "tz" field of the app's messages: [getUtcOffsetMinutes]. */
        fun offset(): Int = getUtcOffsetMinutes()
    }
}
