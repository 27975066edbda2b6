/*
 * Turns one image entry from an article's media list into HTML for the article page. The Factory's
 * create reads the URL, dimensions and caption from the entry map, tags the URL with the article
 * id, and yields null when no URL exists. toHtml picks a size class from the width and wraps the
 * element from buildImageElement, adding a figure with a figcaption beside it only when the
 * caption is non-empty. buildImageElement keeps the aspect ratio with a padding div and loads the
 * picture lazily from a cached URL.
 */
package app.article.video

import android.net.Uri
import app.article.CachedUrlScheme
import app.article.detail.ArticleContext
import app.json.castTo
import app.json.valueAt
import app.markup.Element
import app.markup.HtmlTag
import app.text.nullIfEmpty
import kotlin.math.roundToInt

class ImageMediaItem constructor(
    @JvmField
    val coverImageLink: String,
    val width: Int,
    val height: Int,
    title: String?,
    private val caption: String?,
    data: Map<String, Any?>,
    type: MediaType
) : SizedEmbed(data, type) {

    override fun toHtml(articleContext: ArticleContext): String {
        // ImageSize constants are scanned in declaration order for the first whose maxWidth is
        // strictly above the width, so a width of 320 gets LARGE, not MEDIUM. Widths of 1024 or
        // more match nothing and fall back to XLARGE below.
        val imageSize = ImageSize.values().firstOrNull { width < it.maxWidth }

        return buildImageElement().apply { addClass((imageSize ?: ImageSize.XLARGE).label) }.let { imageElement ->
            caption.nullIfEmpty()?.let {
                val contentElement = Element(HtmlTag.FIGURE).appendChild(
                    Element(HtmlTag.FIGCAPTION, it)
                )

                mapOf("class" to "mediaItemCaptionContainer").let { containerClasses ->
                    Element(HtmlTag.DIV, containerClasses)
                        .appendChild(imageElement)
                        .appendChild(contentElement)
                        .render()
                }
            } ?: run {
                imageElement.render()
            }
        }
    }

    override fun getUrl(): String = coverImageLink

    override fun width() = width

    override fun height() = height

    /**
     * Any missing or non-Boolean "hasLink" value counts as false.
     */
    fun hasLink(): Boolean = data.valueAt("hasLink").castTo<Boolean>(logError = true) ?: false

    fun buildImageElement(): Element {
        val cachedUrl = CachedUrlScheme.cachedImageUrl(
            Uri.encode(coverImageLink),
            width.toInt(),
            height.toInt()
        )

        val imageClasses = mapOf("class" to "mediaItem image")
        val imageElement = Element(HtmlTag.DIV, imageClasses).apply {
            // The clickable class goes on only when the entry's hasLink flag is false or absent.
            if (hasLink().not()) addClass("clickable")

            // A numeric id from the entry becomes a data-mediaitem attribute. Without one, the
            // element instead carries a data-link to the show-image scheme, with the full image
            // link as its url parameter.
            val (attributeName, attributeValue) = id
                ?.let { "data-mediaitem" to it }
                ?: ("data-link" to "${CachedUrlScheme.SHOW_IMAGE_SCHEME.scheme}://?url=${coverImageLink}")

            addDataAttribute(attributeName, attributeValue)
        }

        mapOf(
            "class" to "lazy placeholder",
            "data-background" to cachedUrl
        ).let { placeHolderClasses ->
            Element(HtmlTag.DIV, placeHolderClasses).let { placeHolderElement ->
                imageElement.appendChild(placeHolderElement)
            }
        }

        imageElement.appendChild(Element.breaker())

        // Padding-top as a percentage of the width keeps the box at the image's aspect ratio; for
        // the 1024 by 728 default this is 71.09, rounded to 71%.
        val paddingPercentage = (height.toDouble() / width.toDouble()) * 100.0

        val style = StringBuilder()
            .append("padding-top: ")
            .append(paddingPercentage.roundToInt())
            .append('%')
            .toString()

        mapOf("style" to style).let { paddingElementClasses ->
            Element(HtmlTag.DIV, paddingElementClasses).let { paddingElement ->
                imageElement.appendChild(paddingElement)
            }
        }

        return imageElement
    }

    companion object Factory {
        fun create(
            data: Map<String, Any>,
            type: MediaType,
            articleId: Long
        ): ImageMediaItem? {

            // The full-size URL wins over the plain one; with neither, no item is built and
            // parseList drops the entry.
            val imageUrl = data.valueAt("full.url").castTo<String>(logError = true)
                ?: data.valueAt("url").castTo<String>(logError = true)
                ?: return null

            val imageUri = Uri.parse(imageUrl).buildUpon().apply {
                appendQueryParameter("o4c_art", articleId.toString())
            }.build()

            val link = imageUri.toString()

            val width = data.valueAt("full.w").asInt() ?: data.valueAt("w").asInt()
            val height = data.valueAt("full.h").asInt() ?: data.valueAt("h").asInt()

            // Both dimensions fall back together: if only the height is missing, a known width is
            // still replaced by 1024.
            val (calculatedWidth, calculatedHeight) = if (width == null || height == null) {
                1024 to 728
            } else {
                width to height
            }

            val title = data.valueAt("meta.title").castTo<String>(logError = true)
            val caption = data.valueAt("meta.caption").castTo<String>(logError = true)

            return ImageMediaItem(
                coverImageLink = link,
                width = calculatedWidth,
                height = calculatedHeight,
                title = title,
                caption = caption,
                data = data,
                type = type
            )
        }
    }

    /** The image's caption, as the media viewer shows it. */
    fun getCaption(): String? = caption
}
