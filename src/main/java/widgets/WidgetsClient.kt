package widgets

/**
 * Downloads the widgets script and keeps the cache up to date.
 */
class WidgetsClient(
    private val service: WidgetsService,
    val cache: WidgetsCache
) {
    suspend fun refresh() {
        val script = service.fetchWidgets()
        val cached = if (cache.exists()) cache.file.readText() else null
        // Rewrites the file only when the fetched script differs from the cached copy.
        if (cached != script) {
            cache.file.writeText(script)
        }
    }
}
