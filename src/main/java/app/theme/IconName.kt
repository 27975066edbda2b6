/*
 * Maps icon codes to drawables. Each constant builds the filename "icon_<code>" for its default
 * image and "icon_<code>_selected" for an optional selected variant, and LocalImageResource loads
 * both. getStateDrawable combines them into a drawable that switches on the selected state, or
 * returns the plain image when no variant loads. findByCode turns a code string back into a
 * constant.
 */
package app.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * iconName is both the lookup code and the filename stem, so ADD_TO_BOOKMARKS loads
 * "icon_addToBookmarks.png".
 */
enum class IconName(val iconName: String) {

    FILTER("filter"),
    INFO("info"),
    EDIT("edit"),
    LOGOUT("logout"),
    MENU("menu"),
    NOTIFICATIONS("notifications"),
    PREFERENCES("preferences"),
    SETTINGS("settings"),
    USER("user"),
    HOME("home"),
    PLUGIN("plugin"),
    WEB("web"),
    REFRESH("refresh"),
    SEARCH("search"),
    SHARE("share"),
    ADD_TO_BOOKMARKS("addToBookmarks"),
    BOOKMARKS("bookmarks"),
    CLOSE("close"),
    WIZARD("wizard"),
    ARROW_UP("arrowUp"),
    ARROW_DOWN("arrowDown"),
    ARROW_LEFT("arrowLeft"),
    ARROW_RIGHT("arrowRight"),
    ARROW_UP_FILLED("arrowUpFilled"),
    ARROW_DOWN_FILLED("arrowDownFilled"),
    ARROW_LEFT_FILLED("arrowLeftFilled"),
    ARROW_RIGHT_FILLED("arrowRightFilled"),
    PDF("pdf"),
    POWERPOINT("powerpoint"),
    WORD("word"),
    EXCEL("excel"),
    MORE("more"),
    ACCOUNTS("accounts"),
    NEW_FILE("new_file"),
    VIDEO("video"),
    LIKE("like"),
    COMMENTS("comments"),
    SEND("send"),
    UPDATE("update"),
    NEW_CONVERSATION("new_conversation"),
    MESSENGER("messenger"),
    ADD_IMAGE("add_image"),
    SAVE("save"),
    DROP_RIGHT_ARROW("dropRightArrow"),
    CLOCK("clock"),
    LOCATION("location"),
    CALENDAR("calendar"),
    SPEAKER("speaker"),
    MAGAZINE("magazine"),
    SOCIAL_WALL("socialWall"),
    PEOPLEFINDER("peopleFinder"),
    CALL("call"),
    SMS("sms"),
    MAIL("mail"),
    PLUS("plus"),
    MAP("map"),
    RATING_STAR_ON("rating_star_on"),
    RATING_STAR_OFF("rating_star_off"),
    TOWER("tower"),
    HOURGLASS("hourglass"),
    TRASH("trash"),
    GROUP_CHAT("groupchat"),
    CHECKMARK_SELECTED("checkmarkSelected"),
    CAMERA("camera"),
    IN_APP_MESSAGE_SEND("inAppMessageSend");

    fun loadSelectedDrawable(context: Context): Drawable? {

        // Any failure here becomes null, so a missing selected variant only means the icon has no
        // selected state.
        return try {
            LocalImageResource("icon_${iconName}_selected").load(context)
        } catch (e: Throwable) {
            null
        }
    }

    fun getStateDrawable(context: Context): Drawable {

        val defaultDrawable = getDefaultDrawable(context)
        val selectedDrawable = loadSelectedDrawable(context) ?: return defaultDrawable

        return StateListDrawable().also {
            it.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            // StateListDrawable picks the first entry that matches, and the empty set matches any
            // state, so this default must be added after the selected entry.
            it.addState(intArrayOf(), defaultDrawable)
        }
    }

    fun getDefaultDrawable(context: Context): Drawable {
        // No fallback is set, so !! throws when neither the resource folder nor the assets hold
        // the image.
        return getIconResource().load(context)!!
    }

    fun getIconResource(): LocalImageResource {
        return LocalImageResource("icon_$iconName")
    }

    companion object {

        fun findByCode(code: String): IconName? {
            // The match is exact and case-sensitive, so unknown or differently cased codes give
            // null.
            return values().firstOrNull { it.iconName == code }
        }
    }

    /** The icon's image (Java bindings' name for [getIconResource]). */
    fun getImage(): LocalImageResource = getIconResource()
}
