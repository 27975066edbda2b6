/*
 * Renders a Brightcove video element as a preformatted block with a fixed not-supported message
 * instead of any player markup.
 */
package app.article.video

import app.article.detail.ArticleContext
import app.markup.Element
import app.markup.HtmlTag

class BrightcoveVideoItem(
    id: String,
    data: Map<String, Any?>,
    type: MediaType,
    version: Long
) : VideoElement(id, data, type, version) {

    override fun toHtml(articleContext: ArticleContext): String {
        return Element(HtmlTag.PRE_FORMATTED, "Brightcove video not supported yet").render()
    }

    companion object

}
