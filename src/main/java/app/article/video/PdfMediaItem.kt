/*
 * Renders a PDF entry as a download link. The link is URI-encoded and wrapped by
 * CachedUrlScheme.cachedFileUrl with the "pdf" kind and the article's id. The anchor text is the
 * entry's "label" translated by the locale config, or a fixed English phrase when the label is
 * missing.
 */
package app.article.video

import android.net.Uri
import app.article.CachedUrlScheme
import app.article.detail.ArticleContext
import app.json.castTo
import app.json.valueAt
import app.markup.Element
import app.markup.HtmlTag

class PdfMediaItem(
    private val link: String,
    data: Map<String, Any?>,
    type: MediaType
) : MediaItem(data, type) {

    override fun toHtml(articleContext: ArticleContext): String {

        val pdfUrl = CachedUrlScheme.cachedFileUrl(Uri.encode(link), "pdf", articleContext.article.id.toString(), null)

        val pdfLinkClasses = mapOf(
            "class" to "media file pdf",
            "href" to pdfUrl
        )

        return Element(
            HtmlTag.ANCHOR,
            pdfLinkClasses,
            data.valueAt("label").castTo<String>(logError = true)?.let(articleContext.localeConfig::translateProject) ?: "Click to download"
        ).render()
    }

    companion object
}
