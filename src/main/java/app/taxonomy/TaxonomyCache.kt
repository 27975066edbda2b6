package app.taxonomy

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Manages caches for retrieving and storing taxonomy data on-disk.
 */
class TaxonomyCache(
    val file: File
) {
    /**
     * Returns null both when the file is absent and when reading throws; the error is only logged.
     */
    fun readCachedJson(): String? =
        try {
            // read JSON data from disk if it exists
            file.takeIf {
                it.exists()
            }?.readText()
        } catch (ex: Throwable) {
            Log.w("Config", "Failed to load cached taxonomy", ex)
            null
        }

    companion object {
        fun forContext(context: Context) = TaxonomyCache(
            File(context.cacheDir, "taxonomy.json")
        )
    }
}
