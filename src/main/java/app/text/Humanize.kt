@file:JvmName("Humanize")

package app.text

/**
 * Display text for a key nobody translated: its last path segment, words split at capitals and
 * underscores ("group.userProfileFieldFirstName" -> "User profile field first name").
 */
fun humanizeKey(key: String): String {
    val words = key.substringAfterLast('.')
        .replace(Regex("([a-z0-9])([A-Z])"), "$1 $2")
        .replace('_', ' ')
        .lowercase()
        .trim()
    // If no words remain, as with "a." or "x._", the raw key is returned.
    return if (words.isEmpty()) key else words.replaceFirstChar { it.uppercaseChar() }
}
