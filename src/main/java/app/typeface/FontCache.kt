package app.typeface

import android.graphics.Typeface
import android.util.Log
import java.io.File

public class FontCache(
  private val cache: TypefaceMap,
  private val fontFiles: File
) {
  /**
   * Loads the font files from the font directory into memory, keyed by file name without extension.
   */
  fun loadFonts() {
    // Cleared first, so removed files vanish; a null listing leaves the map empty.
    cache.typefaces.clear()
    fontFiles.listFiles()?.mapNotNull { file ->
      (try {
        // Files that fail or come back as the default typeface are skipped.
        Typeface.createFromFile(file).takeIf { it != Typeface.DEFAULT }
      } catch (e: Throwable) {
        Log.w("Intrinsics", "Error caught", e)
        null
      })?.let {
        var name = file.name
        // Cut at the first dot: "A.b.ttf" gives "A"; clashing keys keep the later file.
        val index = name.indexOf(".")
        if (index != -1) {
          name = name.substring(startIndex = 0, endIndex = index)
        }
        name to it
      }
    }?.forEach { cache.typefaces[it.first] = it.second }
  }

  companion object
}
