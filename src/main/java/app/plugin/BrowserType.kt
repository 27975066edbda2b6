package app.plugin

/**
 * Represents the type of browser to be used when launching a plugin.
 *
 * Obtain an instance by calling [BrowserType.Companion.fromCode].
 * @param value The string code of the browser type.
 *
 */
enum class BrowserType(val value: String) {

    WEBVIEW("webView"),

    EMBEDDED("embedded"),

    EXTERNAL("external"),

    ;

    companion object {
        /**
         * Returns null when no constant's value matches; the comparison is exact and
         * case-sensitive.
         */
        fun fromCode(code:String) = entries.find {
            it.value == code
        }
    }
}
