/*
 * Page types paired with their string names, which fromValue maps back to a kind.
 */
package app.article.detail

enum class PageKind(val value: String) {
    MAGAZINE("magazine"),
    INDEX("index"),
    URL("url"),
    ARTICLE_DETAIL("articleDetail"),
    ARTICLE_DETAIL_POPUP("articleDetailPopup"),
    MASTER_DETAIL("masterDetail"),
    PLUGIN("plugin"),
    PEOPLEFINDER("peoplefinder"),
    SETTINGS("settings"),
    MESSENGER("messenger"),
    NOTIFICATIONS("notifications"),
    ARTICLES_LIST("articlesList"),
    TICKET("ticket");

    companion object Lookup {
        /**
         * Exact, case-sensitive match over every entry; null or unknown names give null.
         */
        fun fromValue(target: String?): PageKind? {
            return PageKind.values().firstOrNull { it.value == target }
        }
    }
}
