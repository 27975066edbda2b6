/*
 * Reads the schedule text from schedule.json in the app cache directory, returning null both when
 * the file is missing and when reading throws, which is logged.
 */
package app.schedule

import android.content.Context
import android.util.Log
import java.io.File

class ScheduleCache(val file: File) {

  fun read(): String? {
    return try {
      if (file.exists()) {
        file.readText()
      } else {
        null
      }
    } catch (e: Throwable) {
      Log.w("ScheduleCache", "Failed to load cached schedule", e)
      null
    }
  }

  companion object {
    fun create(appContext: Context): ScheduleCache {
      val file = File(appContext.cacheDir, "schedule.json")
      return ScheduleCache(file)
    }
  }
}
