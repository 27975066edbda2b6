/*
 * Groups the font directory, asset manager and font cache into one holder.
 */
package app.typeface

import android.content.res.AssetManager
import java.io.File

class FontSources(
  val fontFiles: File,
  val assets: AssetManager,
  val cache: FontCache
) {

  companion object
}
