/*
 * Load returns the in-memory map when it is set; otherwise it parses the cache file, stores the
 * result in cached and posts it to liveSchedule. An in-memory hit posts nothing, and a parse
 * failure is logged and gives null.
 */
package app.schedule

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.json.RawJsonUtils
import app.observe.setOrPost

/**
 * Holds the in-memory copy of the cached schedule.json and publishes it to [liveSchedule].
 */
class ScheduleHolder(private val cache: ScheduleCache) {
  var cached: Map<String, Any>? = null
  val liveSchedule = MutableLiveData<Map<String, Any>?>()

  fun load(): Map<String, Any>? {
    return cached?.also { return it } ?: try {
      val cacheString = cache.read()
      RawJsonUtils.parse(cacheString).also { cached = it }.also { liveSchedule.setOrPost(it) }
    } catch (e: Throwable) {
      Log.w("Intrinsics", "Error caught", e)
      null
    }
  }

  companion object
}
