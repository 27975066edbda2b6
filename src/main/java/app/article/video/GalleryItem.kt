/*
 * Renders an image gallery as one clickable div tagged with the item id, showing at most three
 * images as lazily loaded placeholders. The gallery's size and URL come from the first image, so
 * an empty images list makes construction throw when firstLink is read.
 */
package app.article.video

import android.net.Uri
import app.article.CachedUrlScheme
import app.article.detail.ArticleContext
import app.markup.Element
import app.markup.HtmlTag
import kotlin.math.min
import kotlin.math.roundToInt

class GalleryItem(
    @JvmField
    val images: List<ImageMediaItem>,
    data: Map<String, Any?>,
    type: MediaType
) : SizedEmbed(data, type) {

    val firstLink = images.first().coverImageLink

    override fun toHtml(articleContext: ArticleContext): String? {
        // Without an id, no markup is produced and null is returned.
        val id = id ?: return null
        val imageElements =
            Element(
                HtmlTag.DIV, mapOf(
                    "data-mediaitem" to id,
                    "class" to "mediaItem gallery clickable count-${min(3, images.size)}"
                )
            )
        // For example, five images give the class count-3 and containers image-1 to image-3, with
        // data-index 0 to 2.
        for ((index, image) in images.take(min(3, images.size)).withIndex()) {
            val encodedUrl = Uri.encode(image.coverImageLink)
            // Every thumbnail is requested at the first image's width and height, not at its own.
            val cachedImageUrl = CachedUrlScheme.cachedImageUrl(
                encodedUrl,
                images.first().width,
                images.first().height
            )
            val placeholder = Element(
                HtmlTag.DIV, mapOf(
                    "class" to "lazy placeholder",
                    "data-background" to cachedImageUrl
                )
            )
            val container = Element(
                HtmlTag.DIV, mapOf(
                    "data-index" to index,
                    "class" to "imageContainer image-${index + 1}"
                )
            )
            container.addChild(placeholder)
            container.addChild(Element.empty())
            imageElements.addChild(container)
        }
        // Add a padding div

        val aspectRatioPadding = images.first().height.toFloat() / images.first().width
        imageElements.addChild(
            Element(
                HtmlTag.DIV, mapOf(
                    "style" to "padding-top: ${(aspectRatioPadding * 100).roundToInt()}%"
                )
            )
        )
        return imageElements.render()
    }

    override fun width() = images.first().width

    override fun height() = images.first().height

    override fun getUrl() = firstLink

    companion object

}
