@file:JvmName("ResourceDirectory")

package app.theme

import android.content.Context
import java.io.File

/** Root of the resources downloaded from the platform ("fonts", "images", "templates"). */
fun Context.resourceDirectory(): File = File(filesDir, "resources").apply { mkdirs() }
