/*
 * Builds an article cell whose byline and bottom-bar actions come from its style state. Each list
 * of action types is deduplicated, filtered by the context's enabled check and turned into
 * toggles, icon buttons or labels. createState routes through createFlexStyle so subclasses can
 * swap the style object. getFlexStyle casts the state back, so any override must return that style
 * type.
 */
package app.article.cell

import com.renmetix.albertschweitzer.R
import app.article.action.ActionItem
import app.article.action.ActionType
import app.article.cell.model.ArticleViewModelBase as FlexArticleCellStyle
import app.article.detail.ArticleContext
import app.theme.CardStyle
import app.theme.IconName
import app.theme.StyleKey

open class FlexArticleCellItem(
    val item: ArticleContext,
    params: Map<String, Any?>?
) : ArticleCell(item, params) {
    private val layoutId = R.layout.cell_flex_article

    fun getActions(): Pair<List<ActionItem>, List<ActionItem>> {
        return Pair(
            getLeftActions(),
            getRightActions()
        )
    }

    open fun getLeftActions(): List<ActionItem> {
        // distinct runs before filter, so a type listed twice yields one action, kept at its first
        // position.
        return getFlexStyle().getBylineLeftItems().distinct().filter { item.isItemEnabled(it) }
            .map { toActionItem(it) }
    }

    open fun getRightActions(): List<ActionItem> {
        return getFlexStyle().getBylineRightItems().distinct().filter { item.isItemEnabled(it) }
            .map { toActionItem(it) }
    }

    fun getFlexStyle(): FlexArticleCellStyle {
        return state as FlexArticleCellStyle
    }

    override fun createState(): CardStyle {
        return createFlexStyle()
    }

    /**
     * The right side falls back to BOOKMARK alone only when BOTTOM_BAR_RIGHT_ITEMS is absent; an
     * empty list stays empty.
     */
    fun getBottomActions(): Pair<List<ActionItem>, List<ActionItem>> {
        return Pair(
            getFlexStyle().getBottomBarLeftItems().distinct().filter { item.isItemEnabled(it) }
                .map { toActionItem(it) },
            (getFlexStyle().readItems(StyleKey.BOTTOM_BAR_RIGHT_ITEMS)
                ?: listOf(ActionType.BOOKMARK))
                .distinct()
                .filter { item.isItemEnabled(it) }
                .map { toActionItem(it) })
    }

    /** Whether any of the byline items is enabled */
    fun hasVisibleHeaderActions(): Boolean {
        // True as soon as one type on either side is enabled; false when both lists are empty.
        return (getFlexStyle().getBylineLeftItems() + getFlexStyle().getBylineRightItems())
            .any { item.isItemEnabled(it) }
    }
    /**
     * Uses the same BOOKMARK fallback as getBottomActions, so visibility agrees with what that
     * method returns.
     */
    fun hasVisibleBottomActions(): Boolean {
        return (getFlexStyle().getBottomBarLeftItems() +
                (getFlexStyle().readItems(StyleKey.BOTTOM_BAR_RIGHT_ITEMS)
                    ?: listOf(ActionType.BOOKMARK)))
                    .any { item.isItemEnabled(it) }
    }

    open fun createFlexStyle(): FlexArticleCellStyle {
        return FlexArticleCellStyle(item, styleMap, null)
    }

    /**
     * Bookmark and like become toggles, share and comments icon buttons, and author, source and
     * date text labels; a missing author, magazine name or subtitle gives an empty label.
     */
    fun toActionItem(actionType: ActionType): ActionItem {
        return when (actionType) {
            ActionType.BOOKMARK -> ActionItem.Toggle(IconName.ADD_TO_BOOKMARKS, actionType)
            ActionType.SHARE -> ActionItem.IconButton(IconName.SHARE, actionType)
            ActionType.COMMENTS -> ActionItem.IconButton(IconName.COMMENTS, actionType)
            ActionType.LIKE -> ActionItem.Toggle(IconName.LIKE, actionType)
            ActionType.AUTHOR -> ActionItem.Label(getAuthor() ?: "", actionType)
            ActionType.SOURCE -> ActionItem.Label(getMagazineName() ?: "", actionType)
            ActionType.DATE -> ActionItem.Label(subtitle ?: "", actionType)
        }
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }
}
