package app.schedule

import app.client.checksum

class ScheduleClient(private val service: ScheduleApi, private val cache: ScheduleCache, private val memory: ScheduleHolder) {
  suspend fun refresh() {
    val cached = cache.read()
    val new = service.getScheduleMpl()
    if (new.checksum() != cached?.checksum()) {
      cache.file.writeText(new)
      memory.cached = null
      if (memory.liveSchedule.b_3.h > 0) {
        memory.load()
      }
    }
  }

  companion object
}
