/*
 * The context kinds a saved ContextParcelable can carry; Context2.create picks the node class from
 * this.
 */
package app.article.detail

enum class ContextKind(val value: String) {
    ROOT("root"),
    ARTICLE("article"),
    CHANNEL("channel"),
    COMPONENT("component"),
    COMMENT("comment"),
    PROFILE_COLLECTION("profileCollection"),
    BASIC_PROFILE("basicProfile"),
    PROFILE("profile"),
    CONVERSATION("conversation"),
    MESSENGER("messenger");

    companion object
}
