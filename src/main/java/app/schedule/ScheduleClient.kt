/*
 * Refreshes the schedule, rewriting the cache file only when the fetched text's hash differs from
 * the stored text's.
 */
package app.schedule

import app.client.Checksums

class ScheduleClient(private val service: ScheduleApi, private val cache: ScheduleCache, private val memory: ScheduleHolder) {
  suspend fun refresh() {
    val cached = cache.read()
    val new = service.getScheduleMpl()
    if (Checksums.hash(new) != cached?.let { Checksums.hash(it) }) {
      cache.file.writeText(new)
      // Cleared first so that load rereads the new file instead of returning the old map.
      memory.cached = null
      if (memory.liveSchedule.hasObservers()) {
        memory.load()
      }
    }
  }

  companion object
}
