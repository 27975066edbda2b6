/*
 * Adapts an author's social post to the reporter layout. It takes the picture and author name from
 * the author context and uses the edit view model as both state and style. It appends the magazine
 * name to the subtitle when the channel has more than one source. The companion functions open the
 * edit flow and show a delete confirmation that reports to a DeleteClickListener for this item.
 * The trailing fields and getters give the binding its names for the inherited text, image and
 * toolbar data.
 */
package app.article.cell

import android.view.View
import com.renmetix.albertschweitzer.R
import app.alert.AlertParams
import app.article.cell.model.EditArticleCellViewModel
import app.article.cell.model.ArticleViewModelBase as FlexArticleCellStyle
import app.article.detail.ArticleContext
import app.article.detail.AuthorArticleContext
import app.data.dao.SourceDaoImpl
import app.grid.CellItem
import app.i18n.StringKey
import kotlinx.coroutines.runBlocking

class FlexReporterPostCellItem(
    item: ArticleContext,
    params: Map<String, Any>?
) : SocialPostCellItem(item, params) {

    private val layoutId5 = R.layout.cell_flex_reporterpost
    /**
     * Fixed at construction; if currentState is null, this is true only when authorId is null as
     * well.
     */
    val isOwnPost = getArticle().authorId == item.currentState?.uid
    val likeState = androidx.databinding.ObservableField<Boolean>()

    /** The post's article context (the delete dialog reaches the database and services through it). */
    val headerHelper: ArticleContext get() = item
    /**
     * The context must be an AuthorArticleContext, or these casts throw when the item is built.
     */
    private val title2 = (item as AuthorArticleContext).picture
    private val authorLabel = (item as AuthorArticleContext).authorName

    override fun createState(): EditArticleCellViewModel {
        return EditArticleCellViewModel(item, styleMap, null)
    }

    /**
     * Skips the parent's check and accepts any FlexArticleCellItem. A match needs equal magazine
     * content and sources, and either no author profile on both sides or profiles with equal basic
     * details.
     */
    override fun isSameItem(other: CellItem): Boolean {
        if (other !is FlexArticleCellItem) return false
        return getArticle().articleMagazineContentIsEqual(other.getArticle()) &&
                item.source == other.item.source &&
                ((item.authorsProfile == null && other.item.authorsProfile == null) ||
                        other.item.authorsProfile?.let {
                            item.authorsProfile?.areBasicDetailsEqual(it)
                        } ?: false)
    }

    override val socialLabel: String get() {
        return title2
    }

    override val subtitle: String?
        get() {
            // The source count comes from a database query run through runBlocking, so every read
            // of subtitle blocks the calling thread until the query returns.
            val sourcesCount = runBlocking {
                val db: SourceDaoImpl = item.database
                    .sourceDao() as SourceDaoImpl
                db.getSourcesForChannel(getArticle().channelId, getArticle().channelCategory)
                    .size
            }

            // With two or more sources for the channel, " - " and the magazine name are appended;
            // with one or none the parent's subtitle is returned unchanged.
            return if (sourcesCount > 1) {
                super.subtitle + " - " + super.getMagazineName()
            } else {
                super.subtitle
            }
        }

    override fun getLayoutResId(): Int {
        return layoutId5
    }

    override fun getAuthor(): String {
        return authorLabel
    }

    /**
     * Returning createState makes style and state the same EditArticleCellViewModel, which
     * getFlexStyle's cast accepts.
     */
    override fun createFlexStyle(): FlexArticleCellStyle {
        return createState()
    }

    companion object {
        @JvmStatic
        fun onMenuClick(item: FlexReporterPostCellItem, view: View) {
            item.item.properties.openEditPost(
                view,
                item.item,
                item.params
            )
        }

        @JvmStatic
        fun showDeleteDialog(item: FlexReporterPostCellItem) {
            val dataSource = item.dataSource
            val dialogHelper = item.item.preferences

            val alertParams = AlertParams.fromLocalized(
                dataSource,
                StringKey.SOCIAL_WALL_DELETE_DIALOG_TITLE,
                StringKey.SOCIAL_WALL_DELETE_DIALOG_MESSAGE,
                StringKey.DELETE,
                StringKey.CANCEL
            ).copy(confirmIsDestructive = true)

            val dialogClick = DeleteClickListener(item)

            dialogHelper.host.publishLogout(
                app.alert.DialogShowAction(
                    dialogHelper, alertParams,
                    dialogClick
                )
            )
        }
    }

    // The reporter post binding reads the post under these names.

    /** The author's picture. */
    @JvmField
    val authorAvatarUrl: String? = title2

    @JvmField
    val authorName: String? = authorLabel

    /** True while the post is being deleted (the same as [likeState]). */
    @JvmField
    val isBusy: androidx.databinding.ObservableField<Boolean> = likeState

    @JvmField
    val ownPost: Boolean = isOwnPost

    /** The post's text. */
    fun getText(): String? = description

    /**
     * False for both null and empty text.
     */
    fun isTextVisible(): Boolean = !description.isNullOrEmpty()

    /** The post's picture. */
    fun getImage(): app.article.video.SizedEmbed? = getMediaItem()

    fun isTopToolBarVisible(): Boolean = hasVisibleHeaderActions()

    fun isBottomToolBarVisible(): Boolean = hasVisibleBottomActions()

    fun getTopBarItems(): Pair<List<app.article.action.ActionItem>, List<app.article.action.ActionItem>> = getActions()

    fun getBottomBarItems(): Pair<List<app.article.action.ActionItem>, List<app.article.action.ActionItem>> = getBottomActions()
}
