/*
 * Lists profile collection kinds, each with the wireName string used for it outside the app.
 */
package app.article.entity

enum class ProfileType(@JvmField val wireName: String) {
    MAIN(wireName = "main"),
    SEARCH_RESULTS(wireName = "search_results"),
    CONNECTIONS(wireName = "connections"),
    CONVERSATION_MEMBERS(wireName = "conversation_members"),
    CHANNEL_BASED(wireName = "channel_based");

    companion object {}
}
