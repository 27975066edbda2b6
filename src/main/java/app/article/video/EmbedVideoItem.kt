/*
 * Renders an embedded video as an iframe that points at the item's source. The iframe sits inside
 * a placeholder div, and a sibling div's top padding keeps the frame at the video's aspect ratio.
 */
package app.article.video

import app.article.detail.ArticleContext
import app.markup.Element
import app.markup.HtmlTag
import kotlin.math.roundToInt

class EmbedVideoItem(
    id: String,
    data: Map<String, Any?>,
    type: MediaType,
    version: Long
) :
    VideoElement(id, data, type, version) {

    override fun toHtml(articleContext: ArticleContext): String {
        // Use an iframe in a placeholder div.
        val container = Element(HtmlTag.DIV, mapOf("class" to "mediaItem video"))
        val placeholder = Element(HtmlTag.DIV, mapOf("class" to "placeholder"))
        placeholder.addChild(
            Element(
                HtmlTag.IFRAME, mapOf(
                    "src" to source,
                    "type" to "text/html",
                    "seamless" to null,
                    "frameborder" to 0,
                    "allowfullscreen" to null
                )
            )
        )
        container.addChild(placeholder)

        // The ratio is height over width. For example, 360 / 640 = 0.5625, which becomes
        // padding-top: 56% after rounding. Percentage padding is resolved against the container's
        // width.
        val aspectRatioPadding = height.toDouble() / width
        container.addChild(
            Element(
                HtmlTag.DIV, mapOf(

                    "style" to "padding-top: ${(aspectRatioPadding * 100).roundToInt()}%"
                )
            )
        )
        return container.render()

    }

    companion object
}
