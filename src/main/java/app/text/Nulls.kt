@file:JvmName("Nulls")

package app.text

/** Null for a null or empty string. */
fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this

/** Null for a null or empty list. */
fun <T> List<T>?.nullIfEmpty(): List<T>? = if (isNullOrEmpty()) null else this

/** Null for a null, empty or whitespace-only string. */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this
