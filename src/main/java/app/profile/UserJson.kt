package app.profile

/** A user profile's raw JSON object. */
typealias JsonAsStringMap = Map<String, Any?>
typealias MutableJsonAsStringMap = MutableMap<String, Any?>

/** The value as a JSON string literal, as preference list entries are sent. */
internal fun String.normalizeAsKey(): String = KeyNormalizer(this)

/**
 * Calls fallback only when the receiver is null; the result may still be null.
 */
internal inline fun <T> T?.orElse(fallback: () -> T?): T? = this ?: fallback()
