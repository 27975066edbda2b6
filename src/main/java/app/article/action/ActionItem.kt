/*
 * Models the entries of an article action bar as icon buttons, toggles or text labels. Each entry
 * may carry an ActionType or null.
 */
package app.article.action

import app.theme.IconName

sealed class ActionItem(open val type: ActionType?) {
    data class IconButton(val icon: IconName, override val type: ActionType?) : ActionItem(type)
    data class Toggle(val icon: IconName, override val type: ActionType?) : ActionItem(type)
    data class Label(val text: String, override val type: ActionType?) : ActionItem(type)
}
