package app.inserts.carousel

import app.article.cell.ArticleCell
import app.grid.CellItem
import app.article.detail.ArticleContext
import app.theme.StyleKey

class CarouselItem (context : ArticleContext, params : Map<String, Any> ?) : ArticleCell (context, params) {
    override fun createState() = CarouselWidget (articleContext, styleMap)
    override fun getLayoutResId(): Int {
        // Cast holds only while createState returns CarouselWidget.
        val widget = state as CarouselWidget
        val typeString = widget.getString(StyleKey.TYPE)
        // A missing or unrecognised TYPE falls back to NORMAL, e.g. "titleBox" picks TITLE_BOX and
        // "grid" gives NORMAL.
        val type: CarouselItemType = if (typeString != null) {
            CarouselItemType.values().find { it.key == typeString } ?: CarouselItemType.NORMAL
        } else CarouselItemType.NORMAL

        return type.layout
    }

    /** The title shows when the style shows titles and the article has one. */
    fun isTitleVisible(): Boolean = state.isShowTitle() && !(this as CellItem).title.isNullOrEmpty()

    /** The subtitle (the article's date) shows when the style shows dates and there is one. */
    fun isSubtitleVisible(): Boolean = shouldShowDate()
}
