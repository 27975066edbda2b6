/*
 * Carries a plugin URL with an optional access token, container, UDID and boolean flags.
 */
package app.plugin

data class InlinePluginParams(
    val url: String,
    val accessToken: String? = null,
    val useCustomUserAgent: Boolean = false,
    val container: ContainerType? = null,
    val sendUdid: Boolean = false,
    val udid: String? = null,
    val refreshOnFocus: Boolean = false,
)
