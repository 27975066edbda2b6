/*
 * Lists the view component types, each paired with a string key, and configKey returns that key
 * unchanged, so a component's layout config section uses the same string that identifies it.
 */
package app.theme

/**
 * View component type keys
 */
enum class ComponentType(@JvmField val key: String) {

    NONE("none"),
    NAVIGATION_BAR("navigationBar"),
    TAB_BAR("tabBar"),
    TOOL_BAR("toolBar"),

    // Channels
    CHANNELS_GRID("channelsGrid"),
    CHANNEL_THUMB("channelThumb"),
    CHANNEL_THUMB_TYPE("channelThumbType"),
    CHANNEL_ICON_THUMB("channelIconThumb"),
    CHANNEL_TITLE_THUMB("channelTitleThumb"),
    EVENT_CHANNEL_THUMB("eventChannelThumb"),

    EVENT_HEADER("eventHeader"),

    NIKOS_BOX("nikosBox"),
    AD("ad"),
    MAGAZINE_VIEW("magazineView"),
    ARTICLE_CELL("articleCell"),
    COMPACT_ARTICLE_CELL("compactArticleCell"),
    ARTICLE_CELL_TYPE("articleCellType"),
    ARTICLE_BRICK_CELL("articleBrickCell"),
    ARTICLE_ROW("articleRow"),
    NIKOS_BOX_ROW("nikosBoxRow"),
    SOCIAL_CELL("socialCell"),
    BOOKMARK_ROW("bookmarkRow"),
    AGENDA("agenda"),
    AGENDA_LIST_HEADER("agendaListHeader"),
    AGENDA_ROW("agendaRow"),
    AGENDA_DETAIL("agendaDetail"),
    COMMENTS_VIEW("commentsView"),
    COMMENT_CELL("commentCell"),
    CONVERSATION_ROW("conversationRow"),
    ARTICLE_DETAIL("articleDetail"),

    PROFILES_LIST("profilesList"),
    PROFILE_CELL("profileCell"),
    PROFILE_ROW("profileRow"),

    // Carousel
    CAROUSEL("carousel"),
    CAROUSEL_ITEM("carouselItem"),
    IMAGE_CELL_ITEM("imageCellItem"),

    TOP_BAR("topBar"),
    DETAIL_MAGAZINE("detailMagazine"),
    MEDIA("media"),
    WIZARD("wizard"),
    INITIAL_WIZARD("initialWizard"),

    SETTINGS_HEADER("settingsHeader"),
    LIST_HEADER("listHeader"),
    LIST("list"),
    FORM("form"),

    WELCOME_VIEW("welcomeView"),

    // Button components
    COMMENTS_BUTTON("commentsButton"),
    LIKE_BUTTON("likeButton"),

    SOURCE_TYPES("sourceTypes"),
    /**
     * The semicolon ends the entry list and is required because members follow it.
     */
    EVENT_TICKET("eventTicket");

    /** The key of this component's section in the layout config. */
    val configKey: String get() = key

    /**
     * The companion has no members of its own, but its presence lets extension functions be
     * declared on ComponentType.Companion.
     */
    companion object
}
