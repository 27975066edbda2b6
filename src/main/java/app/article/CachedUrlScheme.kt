/*
 * Lists the custom URL schemes used for cached and local resources, and builds query-string URLs
 * on them.
 */
package app.article

enum class CachedUrlScheme(
    val scheme: String,
) {
    CACHED_IMAGE_SCHEME("o4c-cached-image"),
    CACHED_FILE_SCHEME("o4c-cached-file"),
    SHOW_IMAGE_SCHEME("o4c-show-image"),
    ICON_SCHEME("o4c-icon"),
    HTML_RESOURCE("o4c-html-resource"),
    EXTERNAL_URL_SCHEME("o4c-external-link");

    companion object {

        /**
         * Values are inserted without encoding, so callers must pass the link already encoded. The
         * filename is appended only when it is non-null.
         */
        fun cachedFileUrl(encodedLink: String, pathExtension: String, title: String?, filename: String?): String {
            val result = "${CACHED_FILE_SCHEME.scheme}://?url=${encodedLink}&extension=${pathExtension}&title=${title}"
            return if (filename != null) {
                "${result}&filename=${filename}"
            } else {
                result
            }
        }

        fun cachedImageUrl(
            url: String,
            originalWidth: Int,
            originalHeight: Int,
        ): String {
            return "${CACHED_IMAGE_SCHEME.scheme}://?url=${url}&originalWidth=${originalWidth}&originalHeight=${originalHeight}"
        }

        fun fromCode(code: String): CachedUrlScheme? {
            // Returns null for a scheme not in the list.
            return values().firstOrNull { it.scheme == code }
        }

        fun htmlResourceUrl(name: String): String = "${HTML_RESOURCE.scheme}://?name=${name}"

    }

}
