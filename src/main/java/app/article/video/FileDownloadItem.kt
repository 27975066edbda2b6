/*
 * Renders a downloadable file as one anchor. The anchor links to a cached-file URL built from the
 * encoded link, the article title and the filename in the data, and the MIME type in the data
 * picks its CSS class.
 */
package app.article.video

import android.net.Uri
import app.article.CachedUrlScheme
import app.article.detail.ArticleContext
import app.json.castTo
import app.json.valueAt
import app.markup.Element
import app.markup.HtmlTag

class FileDownloadItem(
    val link: String?,
    data: Map<String, Any?>,
    type: MediaType
) : MediaItem(data, type) {

    override fun toHtml(articleContext: ArticleContext): String {
        val encodedUrl = Uri.encode(link)
        val articleUid = articleContext.article.title
        val filename = data.valueAt("filename").castTo<String>()
        val cachedUrl = CachedUrlScheme.cachedFileUrl(encodedUrl, "pdf", articleUid, filename)

        // A MIME type that is not listed here, or is missing, falls back to the pdf class. For
        // example, application/vnd.ms-excel gives the class "media file excel".
        val documentType = when (data.valueAt("mimeType").castTo<String>()) { // currently supported file types
            "application/pdf" -> "pdf"
            "application/vnd.ms-powerpoint" -> "powerpoint"
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow" -> "powerpoint"
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> "powerpoint"
            "application/vnd.ms-excel" -> "excel"
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> "excel"
            "application/msword" -> "doc"
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "doc"
            else -> "pdf"
        }
        // The link text is the label, or else the filename, passed through the project
        // translation. The untranslated "Click to download" is used only when both are absent.
        val anchor = Element(
            HtmlTag.ANCHOR, mapOf(
                "class" to "media file $documentType",
                "href" to cachedUrl
            ), (data.valueAt("label").castTo<String>() ?: data.valueAt("filename").castTo<String>())
                ?.let { articleContext.localeConfig.translateProject(it) } ?: "Click to download"
        )
        return anchor.render()
    }

    companion object

}
