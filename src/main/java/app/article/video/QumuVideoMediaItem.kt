/*
 * Renders a Qumu video as a block that holds the player script, an iframe on the inherited source,
 * and a spacer that fixes the aspect ratio. The script URL comes from the "main" theme's
 * QUMU_VIDEO_SCRIPT key; when that value is not a string, the item renders as an empty string.
 * Script and iframe sit together in one placeholder div, which is appended before the padding div.
 */
package app.article.video

import app.article.detail.ArticleContext
import app.json.castTo
import app.json.valueAt
import app.markup.Element
import app.markup.HtmlTag
import app.theme.StyleKey
import app.theme.Theme
import kotlin.math.roundToInt

class QumuVideoMediaItem(link: String, data: Map<String, Any?>, type: MediaType, articleId: Long) : VideoElement(link, data, type, articleId) {

    override fun toHtml(articleContext: ArticleContext): String {
        val scriptUrl = Theme.loadTheme("main", articleContext.config).resolve(StyleKey.QUMU_VIDEO_SCRIPT) as? String ?: return ""

        val divClass = mapOf("class" to "mediaItem video")
        val videoElement = Element(HtmlTag.DIV, divClass)

        val qumuElement = Element(HtmlTag.DIV, mapOf("class" to "placeholder"))

        val scriptElement = Element(
            HtmlTag.SCRIPT, mapOf(
                "type" to "text/javascript",
                "src" to scriptUrl
            )
        )

        val iframeElement = Element(
            HtmlTag.IFRAME, mapOf(
                "src" to source,
                "seamless" to null,
                "frameborder" to 0,
                "allowfullscreen" to null,
                "webkitallowfullscreen" to null,
            )
        )

        qumuElement.appendChild(scriptElement).appendChild(iframeElement)
        videoElement.appendChild(qumuElement)

        // As in ImageMediaItem, padding-top is height over width in percent: 720 by 1280 gives
        // 56.25, rounded to 56%.
        val paddingPercentage = (height.toDouble() / width.toDouble()) * 100.0

        val style = StringBuilder()
            .append("padding-top: ")
            .append(paddingPercentage.roundToInt())
            .append('%')
            .toString()

        mapOf("style" to style).let { paddingElementClasses ->
            Element(HtmlTag.DIV, paddingElementClasses).let { paddingElement ->
                videoElement.appendChild(paddingElement)
            }
        }

        return videoElement.render()
    }

    companion object
}
