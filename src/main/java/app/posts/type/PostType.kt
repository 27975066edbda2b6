/*
 * Maps the type codes of posts to enum values, returning null for any code that has no match.
 */
package app.posts.type

enum class PostType(val code: String) {
    NORMAL("normal"),
    TWEET("tweet"),
    INSTAGRAM("instagram"),
    REPORTER("reporter"),
    FACEBOOK_POST("facebookPost"),
    FACEBOOK_AD("facebookAd"),
    LINKED_IN("linkedIn"),
    YAMMER_POST("yammerPost"),
    YOUTUBE("youtube"),
    FLICKR("flickr"),
    AGENDA("agenda");

    companion object {
        /**
         * Scans the values in order and needs an exact, case-sensitive match, so "facebookPost"
         * gives FACEBOOK_POST and "FacebookPost" gives null.
         */
        fun fromCode(code: String): PostType? {
            for (type in values()) {
                if (type.code == code) {
                    return type
                }
            }
            return null
        }

        /** The type of a source's raw type (null when unknown or missing). */
        fun fromRawType(rawType: String?): PostType? = rawType?.let { fromCode(it) }
    }
}
