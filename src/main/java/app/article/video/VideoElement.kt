/*
 * Models a video embed whose size comes from the "w" and "h" attributes, falling back to a fixed
 * size when either is missing. That size feeds the width and height overrides and the padding
 * ratio in toHtml. toHtml builds a placeholder div holding a padding sizer and a video element
 * with controls, wrapped in a "mediaItem video" div. getUrl returns the cover URL tagged with the
 * version.
 */
package app.article.video

import android.net.Uri
import app.article.detail.ArticleContext
import app.json.RawJsonUtils
import app.json.castTo
import app.json.valueAt
import app.markup.Element
import app.markup.HtmlTag
import kotlin.math.roundToInt

open class VideoElement(
    protected val source: String,
    attributes: Map<String, *>,
    type: MediaType,
    private val version: Long
) : SizedEmbed(attributes, type) {

    protected val width: Int
    protected val height: Int

    init {
        val width = attributes.valueAt("w").asInt()
        val height = attributes.valueAt("h").asInt()
        // Both values must be present, so a lone "w" or "h" is ignored and the default pair is
        // used.
        if (width != null && height != null) {
            this.width = width
            this.height = height
        }
        else {
            // Fall back to 1280 x 720 when no size is given
            this.width = 1280
            this.height = 720
        }
    }

    override fun width(): Int
    {
        return width
    }

    override fun height(): Int
    {
        return height
    }

    override fun getUrl(): String? {
            val coverMedia = data.valueAt("cover").castTo<String>()
            if (coverMedia != null) {
                // Tag the cover URL with the version
                val uri = Uri.parse(coverMedia).let {
                    // appendQueryParameter adds a new parameter, so any existing "o4c_art" in the
                    // cover URL is kept alongside it.
                    it.buildUpon().appendQueryParameter("o4c_art", version.toString()).build()
                }
                return uri.toString()
            }
            return null
        }

    override fun toHtml(articleContext: ArticleContext): String
    {
        // For the default size, 720 / 1280 = 0.5625, which rounds to "padding-top: 56%".
        val paddingPercent = height.toDouble() / width.toDouble()

        // Aspect ratio expressed as a top padding percentage
        val styleAttr = "padding-top: ${(paddingPercent * 100.0).roundToInt()}%"

        var mediaItem : Element
        Element(HtmlTag.DIV, mapOf("style" to styleAttr)).let { sizer ->
            mediaItem = Element(HtmlTag.DIV, mapOf("class" to "placeholder"))
            // The sizer is added before the video, so it is the placeholder's first child.
            mediaItem.addChild(sizer)

            val videoAttrs =
                mapOf("src" to source,
                    "controls" to null,
                    "class" to "html video")
            Element(HtmlTag.VIDEO, videoAttrs).let {
                mediaItem.addChild(it)
            }
        }

        return Element(HtmlTag.DIV,
            mapOf("class" to "mediaItem video")
        ).run {
            addChild(mediaItem)
            render()
        }
    }

    companion object
}
