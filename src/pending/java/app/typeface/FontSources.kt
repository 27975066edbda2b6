package app.typeface

import android.content.res.AssetManager
import java.io.File

class FontSources(
  private val fontFiles: File,
  private val assets: AssetManager,
  val cache: FontCache
) {

  companion object
}
