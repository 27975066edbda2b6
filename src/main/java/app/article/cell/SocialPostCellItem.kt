/*
 * Sets up a flex article cell as a social post. It supplies the social post layout, builds byline
 * actions from the social view model state, and formats the author line. Social data such as the
 * label and avatar is read only when the context is a SocialArticleContext; otherwise it is null.
 * The getters at the end expose inherited cell values under the names the binding reads.
 */
package app.article.cell

import com.renmetix.albertschweitzer.R
import app.article.action.ActionItem
import app.article.cell.model.SocialCellViewModel as FlexSocialPostCellStyle
import app.article.detail.ArticleContext
import app.article.detail.SocialArticleContext
import app.article.video.SizedEmbed
import app.posts.type.PostType

open class SocialPostCellItem(headerHelper: ArticleContext, styleMap: Map<String, Any?>?)
    : FlexArticleCellItem(headerHelper, styleMap) {

    override fun getLayoutResId(): Int = R.layout.cell_flex_socialpost

    /**
     * Null slots and items the context reports as disabled are dropped before conversion, so the
     * list can be shorter than the configured byline.
     */
    override fun getLeftActions(): List<ActionItem> =
        style.bylineLeftItems.filterNotNull().filter { item.isItemEnabled(it) }.map { toActionItem(it) }

    override fun getRightActions(): List<ActionItem> =
        style.bylineRightItems.filterNotNull().filter { item.isItemEnabled(it) }.map { toActionItem(it) }

    open val socialLabel: String?
        get() = (item as? SocialArticleContext)?.socialLabel()

    /**
     * Tweets show the author name with an @ prefix, or an empty string. Other types fall back from
     * the author value to the magazine name, then to an empty string.
     */
    override fun getAuthor(): String = when (PostType.fromCode(item.source.rawType)) {
        PostType.TWEET -> if (article.authorName != null) "@${article.authorName}" else ""
        else -> author.value as String? ?: getMagazineName() ?: ""
    }

    override fun createState(): FlexSocialPostCellStyle = FlexSocialPostCellStyle(item, styleMap, null)
    /**
     * Casts the state made by createState; any other state type throws here.
     */
    val style: FlexSocialPostCellStyle get() = state as FlexSocialPostCellStyle

    // The social post binding reads the cell under these names.

    /** The poster's picture (social and reporter contexts have one). */
    open fun getAvatarUrl(): String? = (item as? SocialArticleContext)?.getPicture()

    fun getEmbed(): SizedEmbed? = getMediaItem()

    fun getHasHeader(): Boolean = hasVisibleHeaderActions()

    fun getHasBottomBar(): Boolean = hasVisibleBottomActions()

    fun getHasSubtitle(): Boolean = hasSubtitle()

    /** The post's date line (the cell's subtitle). */
    fun getDate(): String? = subtitle

    fun getHeaderActions(): Pair<List<ActionItem>, List<ActionItem>> = getActions()

    fun getBottomBarActions(): Pair<List<ActionItem>, List<ActionItem>> = getBottomActions()
}
