package app.article.cell

import android.view.View
import app.R
import app.alert.AlertParams
import app.article.cell.model.EditArticleCellViewModel
import app.article.cell.model.FlexArticleCellStyle
import app.article.detail.ArticleContext
import app.article.detail.AuthorArticleContext
import app.data.dao.SourceDaoImpl
import app.i18n.StringKey
import kotlinx.coroutines.runBlocking

class FlexReporterPostCellItem(
    item: ArticleContext,
    params: Map<String, Any>
) : SocialPostCellItem(item, params) {

    private val layoutId5 = R.layout.cell_flex_reporterpost
    val isOwnPost = getArticle().authorId == item.getUser()?.uid
    val likeState = androidx.databinding.ObservableField<Boolean>()
    private val title2 = (item as AuthorArticleContext).picture
    private val subtitle = (item as AuthorArticleContext).authorName

    override fun createState(): EditArticleCellViewModel {
        return EditArticleCellViewModel(item, getStyleMap())
    }

    override fun isSameItem(other: CellItem): Boolean {
        if (other !is ArticleCell) return false
        return getArticle().articleMagazineContentIsEqual(other.getArticle()) &&
                item.getSource() == other.item.getSource() &&
                ((item.getAuthorProfile() == null && other.item.getAuthorProfile() == null) ||
                        other.item.getAuthorProfile()?.let {
                            item.getAuthorProfile()?.areBasicDetailsEqual(it)
                        } ?: false)
    }

    override fun getSocialLabel(): String {
        return title2
    }

    override val date: String
        get() {
            val sourcesCount = runBlocking {
                val db: SourceDaoImpl = item.getDatabase()
                    .getSourceDao() as SourceDaoImpl
                db.getSourcesForChannel(getArticle().channelId, getArticle().channelCategory)
                    .size
            }

            return if (sourcesCount > 1) {
                super.date + " - " + super.getMagazineName()
            } else {
                super.date
            }
        }

    override fun getLayoutResId(): Int {
        return layoutId5
    }

    override fun getAuthor(): String {
        return subtitle
    }

    override fun createFlexStyle(): FlexArticleCellStyle {
        return createState()
    }

    companion object {
        fun onMenuClick(item: FlexReporterPostCellItem, view: View) {
            item.item.getActionHandler().handleClick(
                view,
                item.item,
                item.params
            )
        }

        fun showDeleteDialog(item: FlexReporterPostCellItem) {
            val dataSource = item.getDataSource()
            val dialogHelper = item.item.getDialogHelper()

            val alertParams = AlertParams.fromLocalized(
                dataSource,
                StringKey.SOCIAL_WALL_DELETE_DIALOG_TITLE,
                StringKey.SOCIAL_WALL_DELETE_DIALOG_MESSAGE,
                StringKey.DELETE,
                StringKey.CANCEL
            ).copy(confirmIsDestructive = true)

            val dialogClick = DeleteClickListener(item)

            dialogHelper.show(
                app.alert.DialogShowAction(
                    param = alertParams,
                    listener = dialogClick
                )
            )
        }
    }
}
