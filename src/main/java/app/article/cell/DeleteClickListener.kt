/*
 * Handles the confirming button of a delete dialog. It sets the cell's likeState to true at once,
 * then, on a background coroutine, asks the reporter service to delete the article. If that
 * returns a non-null result, it removes the article and its tags from the local database in one
 * transaction. Any thrown error is logged, and likeState is set back to false.
 */
package app.article.cell

import android.content.DialogInterface
import android.util.Log
import androidx.room.withTransaction
import app.observe.CoroutineScopes
import app.reporter.ReporterClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DeleteClickListener(private val item: FlexReporterPostCellItem) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        item.likeState.set(true)
        GlobalScope.launch {
            val reporter = ReporterClient.create(item.headerHelper.root.screen.appComponents.settings)
            withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
                try {
                    // A null result ends the block with no local deletion, and likeState stays
                    // true.
                    reporter.deleteArticle(item.headerHelper) ?: return@withContext
                    // The transaction makes the article row and its tag rows go together.
                    item.headerHelper.root.database.withTransaction {
                        val articleDetail = listOf(item.article)
                        item.headerHelper.root.database.articleDao().deleteArticles(articleDetail)
                        item.headerHelper.root.database.tagDao().deleteArticleTags(item.article.id, item.article.channelId)
                    }
                } catch (e: Throwable) {
                    Log.e("DeleteArticle", "error deleting article", e)
                    item.likeState.set(false)
                }
            }
        }
    }
}
