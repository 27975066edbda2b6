/*
 * Scopes of a link, each with its string key.
 */
package app.links.scope

enum class LinkScope(val key: String) {
    UNIVERSAL("universal"),
    EXTERNAL("external");

    companion object
}
