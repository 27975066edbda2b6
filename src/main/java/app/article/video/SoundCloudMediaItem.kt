/*
 * Renders a SoundCloud entry as one iframe on the URL from MediaItem.buildUrl, spanning the full
 * width at a fixed height of 166, with scrolling and the frame border turned off.
 */
package app.article.video

import app.article.detail.ArticleContext
import app.markup.Element
import app.markup.HtmlTag

class SoundCloudMediaItem(
    private val src: String,
    data: Map<String, Any?>,
    type: MediaType,
) : MediaItem(data, type) {

    override fun toHtml(articleContext: ArticleContext): String {

        val iframeClassesMap = mapOf(
            "src" to src,
            "width" to "100%",
            "height" to 166,
            "scrolling" to "no",
            "frameborder" to "no"
        )

        return Element(HtmlTag.IFRAME, iframeClassesMap).render()
    }

    companion object
}
