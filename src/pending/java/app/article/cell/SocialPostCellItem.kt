package app.article.cell

import app.R
import app.article.action.ActionItem
import app.article.cell.style.FlexSocialPostCellStyle
import app.article.detail.ArticleContext
import app.article.detail.SocialArticleContext

open class SocialPostCellItem(headerHelper: ArticleContext, styleMap: Map<String, Any?>?)
    : FlexArticleCellItem(headerHelper, styleMap) {

    override val layoutResId: Int = R.layout.cell_flex_socialpost

    override val leftActions: List<ActionItem>
        get() = style.bylineLeftItems.filterNotNull().filter { headerHelper.isItemEnabled(it) }.map { it.toActionItem() }

    override val rightActions: List<ActionItem>
        get() = style.bylineRightItems.filterNotNull().filter { headerHelper.isItemEnabled(it) }.map { it.toActionItem() }

    open val socialLabel: String?
        get() = (headerHelper as? SocialArticleContext)?.socialLabel()

    override fun getAuthor(): String = when (PostType.fromRawType(headerHelper.source.rawType)) {
        PostType.Twitter -> if (article.authorName != null) "@${article.authorName}" else ""
        else -> author.value ?: magazineName
    }

    override fun createState(): FlexSocialPostCellStyle = FlexSocialPostCellStyle(headerHelper, styleMap, null)
    val style: FlexSocialPostCellStyle get() = state as FlexSocialPostCellStyle
}
