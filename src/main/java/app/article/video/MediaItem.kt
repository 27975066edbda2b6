/*
 * Defines the base type for one article media entry and the parser that builds the typed entries.
 * parseList decodes a JSON array into maps and maps each entry's raw "type" string to a MediaType.
 * It then constructs the subclass for that type, dropping any entry whose type is missing or
 * unknown, or whose required URL or images cannot be built. Most branches share buildUrl, which
 * turns an entry's url or link plus its urlParams into a final URL. The base toHtml and getUrl
 * return null, and subclasses override them to render or expose their content.
 */
package app.article.video

import android.util.Log
import app.article.detail.ArticleContext
import app.json.MoshiHelper
import com.squareup.moshi.Types
import app.json.asList
import app.json.castTo
import app.json.mapType
import app.json.valueAt
import app.text.nullIfEmpty
import android.net.Uri

open class MediaItem(
    @JvmField val data: Map<String, Any?>,
    val type: MediaType
) {
    /**
     * Read once from the entry's "id"; it is null when absent or not an integer, and
     * ImageMediaItem uses that to choose between its data attributes.
     */
    @JvmField
    val id = data.valueAt("id").asInt()

    open fun toHtml(articleContext: ArticleContext): String? = null

    /** The HTML of this item in the article page (see [toHtml]). */
    fun render(articleContext: ArticleContext): String? = toHtml(articleContext)

    open fun getUrl(): String? = null

    fun isFeatured(): Boolean = isFeatured(data)

    companion object MediaItemParser {
        // Checks Boolean, then integer, then string, stopping at the first form that reads: true,
        // 1 and "1" count as featured, while false or 0 end the chain with false. A missing value
        // also ends as false.
        private fun isFeatured(data: Map<String, Any?>): Boolean {
            val value = data.valueAt("featured")
            return value.castTo<Boolean>(logError = false)
                ?: value.asInt()?.let { it == 1 }
                ?: value.castTo<String>(logError = true)?.equals("1")
                ?: false
        }

        fun parseList(mediaJson: String, articleId: Long): List<MediaItem> {

            // Any decoding failure is logged and, like a null result, yields an empty list rather
            // than an exception.
            val mediaItems = try {
                val adapter = MoshiHelper.getMoshi().adapter<List<Map<String, Any>>>(
                    Types.newParameterizedType(List::class.java, mapType)
                )
                adapter.fromJson(mediaJson)
            } catch (t: Throwable) {
                Log.w("Intrinsics", "Error caught", t)
                null
            } ?: return emptyList()

            return mediaItems.mapNotNull { mediaItemMap ->
                val rawMediaType = mediaItemMap.valueAt("type").castTo<String>(logError = true) ?: run {
                    Log.w("Media", "❌ This mediaItem does not have a type:\n$mediaItemMap")
                    return@mapNotNull null
                }

                // Several raw strings share one type: "galery", "slideshow" and "gallery" all give
                // GALLERY, and both Brightcove strings give BRIGHT_COVE_VIDEO. Unknown strings are
                // logged here and again below before the entry is dropped.
                val mediaType = when (rawMediaType) {
                    "image/jpeg",
                    "image/gif",
                    "image/jpg",
                    "image/png",
                    "img" -> MediaType.IMAGE
                    "mp4-video",
                    "video" -> MediaType.VIDEO
                    "o4c-widget" -> MediaType.WIDGET
                    "pdf" -> MediaType.PDF
                    "qumu-video" -> MediaType.QUMU_VIDEO
                    "file" -> MediaType.FILE_ATTACHMENT
                    "yt-video" -> MediaType.YOUTUBE_VIDEO
                    "facebook-video" -> MediaType.FACEBOOK_VIDEO
                    "vimeo-video" -> MediaType.VIMEO_VIDEO
                    "quadia-video" -> MediaType.QUADIA_VIDEO
                    "wistia" -> MediaType.WISTA_VIDEO
                    "brightcove-protected-video" -> MediaType.BRIGHT_COVE_VIDEO
                    "vixy-video" -> MediaType.VIXY_VIDEO
                    "galery",
                    "slideshow",
                    "gallery" -> MediaType.GALLERY
                    "embedded-tweet" -> MediaType.EMBEDDED_TWEET
                    "mp4a" -> MediaType.MP4A
                    "brightcove-video" -> MediaType.BRIGHT_COVE_VIDEO
                    "office365video" -> MediaType.OFFICE_365_VIDEO
                    "soundcloud" -> MediaType.SOUNDCLOUD
                    else -> {
                        Log.w("Media", "⚠️ Found not yet implemented mediaItem type: $rawMediaType")
                        null
                    }
                } ?: run {
                    Log.w("Media", "❌ Found unsupported mediaItem type: '$rawMediaType'")
                    return@mapNotNull null
                }

                when (mediaType) {
                    MediaType.VIDEO,
                    MediaType.MP4A -> {
                        // Video and audio URLs get no article id from buildUrl; the id goes to
                        // VideoElement separately. File attachments and PDFs, by contrast, pass
                        // articleId so that their URL carries o4c_art.
                        val url = buildUrl(mediaItemMap)
                        url?.let { VideoElement(it, mediaItemMap, mediaType, articleId) }
                    }
                    MediaType.FILE_ATTACHMENT -> {
                        buildUrl(mediaItemMap, articleId)?.let { FileDownloadItem(it, mediaItemMap, mediaType) }
                    }

                    MediaType.QUADIA_VIDEO,
                    MediaType.FACEBOOK_VIDEO,
                    MediaType.YOUTUBE_VIDEO,
                    MediaType.VIMEO_VIDEO,
                    MediaType.WISTA_VIDEO,
                    MediaType.VIXY_VIDEO,
                    MediaType.OFFICE_365_VIDEO -> {
                        buildUrl(mediaItemMap)?.let { EmbedVideoItem(it, mediaItemMap, mediaType, articleId) }
                    }

                    MediaType.QUMU_VIDEO -> {
                        buildUrl(mediaItemMap)?.let { QumuVideoMediaItem(it, mediaItemMap, mediaType, articleId) }
                    }

                    MediaType.IMAGE -> {
                        ImageMediaItem.create(mediaItemMap, mediaType, articleId)
                    }

                    MediaType.GALLERY -> {
                        // Each nested gallery map is built as a plain IMAGE. Images without a URL
                        // are skipped, and a gallery left with no images is dropped.
                        val galleryImages = mediaItemMap.valueAt("gallery")
                            .asList<Map<String, Any>>()
                            .mapNotNull { data ->
                                ImageMediaItem.create(data, MediaType.IMAGE, articleId)
                            }
                        galleryImages.nullIfEmpty()?.let { GalleryItem(it, mediaItemMap, mediaType) }
                    }

                    MediaType.SOUNDCLOUD -> {
                        buildUrl(mediaItemMap)?.let { SoundCloudMediaItem(it, mediaItemMap, mediaType) }
                    }

                    // Widgets and tweets need no URL, so they are built from the map alone.
                    MediaType.WIDGET -> {
                            WidgetEmbed(mediaItemMap, mediaType)
                    }

                    MediaType.BRIGHT_COVE_VIDEO -> {
                        buildUrl(mediaItemMap)?.let { BrightcoveVideoItem(it, mediaItemMap, mediaType, articleId) }
                    }

                    MediaType.EMBEDDED_TWEET -> {
                        TwitterEmbed(mediaItemMap, mediaType)
                    }

                    MediaType.PDF -> {
                        buildUrl(mediaItemMap, articleId)?.let { PdfMediaItem(it, mediaItemMap, mediaType) }
                    }
                }
            }
        }

        // Prefers "url" over "link" and returns null when neither is a string.
        fun buildUrl(data: Map<String, Any?>, articleId: Long? = null): String? {
            val localUrl = data.valueAt("url").castTo<String>(logError = true)
                ?: data.valueAt("link").castTo<String>(logError = true)
                ?: return null

            val urlParams = data.valueAt("urlParams").castTo<Map<*, *>>(logError = true)

            val uriBuilder = Uri.parse(localUrl).buildUpon().apply {
                urlParams?.forEach { (key, value) ->
                    val keyString = key as String
                    // A non-string parameter value, such as {"autoplay": 1}, makes the whole of
                    // buildUrl return null through this non-local return, so the caller drops the
                    // entry.
                    val valueString = value as? String ?: run {
                        Log.w("Media", "Value type ${value?.let { it::class.java.simpleName }} cannot be added to url parameter list")
                        return null
                    }
                    appendQueryParameter(keyString, valueString)
                }

                // When given, the article id is appended as o4c_art after all urlParams.
                articleId?.let { id ->
                    appendQueryParameter("o4c_art", id.toString())
                }
            }

            return uriBuilder.build().toString()
        }
    }
}
