/*
 * Enumerates four settings groups, each carrying a string key.
 */
package app.profile

enum class SettingsGroup(val key: String) {
    GENERAL("general"),
    SOCIAL_WALL("socialWall"),
    YAMMER_WIDGET("yammerWidget"),
    INSERTS("inserts");
    
    companion object {}
}
