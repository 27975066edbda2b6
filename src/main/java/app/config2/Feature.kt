/*
 * Enumerates the app's features, each paired with a camel-case string key, such as peopleFinder
 * for PEOPLEFINDER.
 */
package app.config2

enum class Feature(val key: String) {
    PEOPLEFINDER("peopleFinder"),
    BOOKMARKS("bookmarks"),
    SHARE("share"),
    COMMENTS("comments"),
    LIKE("like"),
    YAMMER("yammer"),
    REPORTER("reporter"),
    PLUGINS("plugins"),
    MEDIA("media"),
    GENERAL("general"),
    NOTIFICATION_CENTER("notificationCenter"),
    MESSENGER("messenger"),
    APP_UPDATE("appUpdate"),
    BEHAVIOR("behavior");
}
