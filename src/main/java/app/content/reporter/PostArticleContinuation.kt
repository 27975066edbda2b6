/*
 * Gathers the edit table's field values, optionally uploads an image, sends the article to the
 * reporter server, then stores the returned article locally for each channel that matches the
 * chosen source. The steps run in order: scan the items, stop if there is no source, build the
 * featured media, post or update, then write Room rows in one transaction. The `channel` property
 * picks between update and create, both for the server call and for the local delete-then-insert.
 */
package app.content.reporter

import android.net.Uri
import androidx.room.withTransaction
import app.article.entity.Channel
import app.article.entity.MagazineArticle
import app.article.entity.Source
import app.article.video.Dimensions
import app.article.video.MediaItem
import app.article.detail.ArticleContext
import app.image.upload.PlatformImageUploader
import app.reporter.ReporterClient
import app.ui.table.ArticleImageItem
import app.ui.table.DropdownItem
import com.renmetix.androidcore.engine.rethrow as runSuspending
import app.json.toJson
import app.json.toJsonArray
import com.renmetix.androidcore.engine.reporter.json.ReporterPostArticle
import com.renmetix.androidcore.engine.reporter.json.ReporterPostRequestBody
import com.renmetix.androidcore.engine.reporter.json.ReporterPostResponse

suspend fun EditPostTable.postArticle() {
    var imageUri: Uri? = null
    var useFileUpload = false
    // The first reporter source is the default, but a SOURCE item overrides it, even with null if
    // its selection is not a Source.
    var selectedSource: Source? = getReporterSources().firstOrNull()
    var articleText: String? = null
    var articleTitle: String? = null

    for (item in getAllItems().orEmpty()) {
        when (item.owner) {
            ArticleField.IMAGE -> {
                val img = item as? ArticleImageItem
                imageUri = img?.image?.get()
                useFileUpload = img?.hasImage ?: false
            }

            ArticleField.SOURCE -> {
                val dd = item as? DropdownItem
                selectedSource = dd?.getSelectedOption() as? Source
            }

            // Missing content text becomes an empty string, while a missing title stays null.
            ArticleField.CONTENT -> articleText = item.getTextLive().get() ?: ""
            ArticleField.TITLE   -> articleTitle = item.getTextLive().get() as String?
            else -> Unit
        }
    }

    // Without a source there is nowhere to post, so the method returns without doing anything.
    if (selectedSource == null) {
        return
    }

    // Upload the chosen image; the returned descriptor becomes the featured media
    val uri = imageUri
    val featuredImage: Map<String, Any>? = if (uri == null) {
        null
    } else {
        val uploader = PlatformImageUploader.create(context.platformServices)
        (runSuspending {
            uploader.uploadImage(uri, context.screen.appComponents.context, useFileUpload)
        } as? MutableMap<String, Any>)?.apply {
            this["featured"] = 1
            this["type"] = "img"
        }?.toMap()
    }


    val client = ReporterClient.create(context.platformServices)

    // A new upload wins; otherwise the channel's existing media is kept only while the image
    // picker still holds a bitmap.
    val media: String? = featuredImage?.let { listOf(it.toJson()).toJsonArray() } ?:
    if(imagePickerOrNull?.bitmap?.get() != null) {
        channel?.media
    } else {
        null
    }

    val post = ReporterPostArticle(
        title = articleTitle,
        content = articleText,
        author = coreUser()?.fullName ?: "Anonymous",
        meta = channel?.meta ?: mapOf("authorUid" to (coreUser()?.uid ?: "anonymous")).toJson(),
        media = media
    )

    val requestBody = ReporterPostRequestBody(
        article = post,
        sources = listOf(selectedSource!!.id),
        tags = (context2 as? ArticleContext)?.getTags() ?: emptyList()
    )

    // POST TO REPORTER SERVER
    val current = channel
    // With no current channel this creates a post; otherwise it updates the post under the
    // channel's id.
    val json : ReporterPostResponse? = if(current == null) {
        client.postArticle(requestBody)
    } else {
        client.updateArticle(current.id, requestBody)
    }
    if(json == null) return
    val article = json.article ?: return

    // The article counts as having video if any parsed media item is a Dimensions.
    val hasVideo = article.media?.let { media ->
        MediaItem
            .parseList(media, article.id.toLong())
            .any { it is Dimensions }
    } ?: false

    val channelDao = getDatabase().getChannelDao()
    val channels: List<Channel> = channelDao.getChannelsByQuery(selectedSource!!.id)

    // If no local channel matches the source, the server post stands but nothing is stored
    // locally.
    if(channels.isEmpty()) {
        return
    }

    // channelId falls back to the first matching channel, and sort defaults to 0.
    val magazineArticle = MagazineArticle.create(
        article,
        selectedSource!!.id,
        channelId ?: channels[0].id,
        channels[0].category,
        channel?.sort ?: 0,
        hasVideo,
        coreUser()?.uid
    )

    getRoot().getDatabase().withTransaction {
        // Each matching channel gets one copy, so two channels give two rows that differ only in
        // channel id and category.
        val articles = channels.map { channel ->
            magazineArticle.copy(channelId = channel.id, channelCategory = channel.category)
        }
        if(channel != null) {
            // When editing, the old rows are deleted before the insert, inside the same
            // transaction.
            getRoot().getDatabase().getArticleDao().deleteList(articles)
            getRoot().getDatabase().getArticleDao().insertAll(articles)
        } else {
            getRoot().getDatabase().getArticleDao().insertAll(articles)
        }

    }

}
