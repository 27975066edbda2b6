/*
 * Turns a navigation bar button entry from a JSON-like map into a BarButton for a given context.
 * parse reads a non-blank type and an optional params map. createButton then looks up the type
 * among the ButtonType codes, checks an optional condition against the context's components, and
 * picks the icon, label and click action for that type.
 */
package app.navbar

import android.util.Log
import app.article.detail.ConversationScope
import app.article.detail.Context2
import app.json.valueAt
import app.text.nullIfBlank
import unnamed.NavigationClickAction
import unnamed.ViewActionHandler
import app.theme.IconName

internal class ButtonConfig(val type: String, val params: Map<String, Any>? = null) {
    companion object Factory {

        /**
         * Returns null when the type value resolves to null or blank, so every parsed config has a
         * usable type string.
         */
        fun parse(rawJson: Map<String, Any>): ButtonConfig? {
            return rawJson.valueAt("type").castTo(String::class.java, true).nullIfBlank()?.let {
                ButtonConfig(
                    it,
                    rawJson.valueAt("params").castTo(Map::class.java, true) as Map<String, Any>?
                )
            }
        }
    }
    /**
     * Creates the [BarButton] for [ButtonConfig.type], or null when the type is unknown, the configured
     * condition does not hold or the [context] does not support the button.
     */
    fun createButton(context: Context2): BarButton? {
        // This is an exact, case-sensitive match on code, so for example "Search" finds no
        // ButtonType and logs a warning.
        val buttonType = ButtonType.values().firstOrNull { it.code == type }
        if (buttonType == null) {
            Log.w("Parser", "Unable to create bar button for type '$type'")
            return null
        }
        val condition = params?.valueAt("condition")
        // A present condition must match the context's components, otherwise the button is left
        // out.
        if (condition != null && !context.components.matches(condition)) return null
        return when(buttonType) {
            ButtonType.SETTINGS -> BarButton.Create(IconName.SETTINGS, "settings", ViewActionHandler(0, context, params))
            ButtonType.PEOPLEFINDER -> BarButton.Create(IconName.PEOPLEFINDER, "peopleFinder", ViewActionHandler(2, context, params))
            ButtonType.SEARCH -> BarButton.Create(IconName.SEARCH, "search", NavigationClickAction(2, context))
            ButtonType.BOOKMARKS -> BarButton.Create(IconName.BOOKMARKS, "bookmarks", NavigationClickAction(3, context))

            ButtonType.WELCOME -> BarButton.WelcomeBar(context)
            ButtonType.REPORTER_POST -> BarButton.Create(IconName.NEW_FILE, "createArticleTitle", ViewActionHandler(1, context, params))

            ButtonType.MESSENGER -> BarButton.Create(IconName.MESSENGER, "messenger", ViewClickAction(context))
            ButtonType.SOURCE_FILTER -> BarButton.Create(IconName.FILTER, "source-filter", MenuOpenAction(context))
            ButtonType.EXPORT_CONTACT -> BarButton.Create(IconName.PLUS, "Export Contact", NavigationClickAction(1, context))
            // Group conversation settings and the conversation bar need a ConversationScope; any
            // other context yields null.
            ButtonType.GROUP_CONVERSATION_SETTINGS -> (context as? ConversationScope)?.let{BarButton.Create(IconName.SETTINGS, "conversation settings", NavigationClickAction(0, it))}
            ButtonType.CONVERSATION_BAR -> (context as? ConversationScope)?.let {BarButton.ConversationBar(it)}
        }

    }
}
