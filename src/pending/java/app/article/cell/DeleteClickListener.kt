package app.article.cell

import android.content.DialogInterface
import android.util.Log
import androidx.room.withTransaction
import app.coroutines.dispatcherContext
import app.reporter.ReporterClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DeleteClickListener(private val item: FlexReporterPostCellItem) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        item.likeState.value = true
        GlobalScope.launch {
            val reporter = ReporterClient.create(item.headerHelper.root.engine.services.reporterSettings)
            withContext(dispatcherContext(Dispatchers)) {
                try {
                    reporter.deleteArticle(item.headerHelper) ?: return@withContext
                    item.headerHelper.root.database.withTransaction {
                        val articleDetail = item.headerHelper.root.database.articleDao().getArticleDetail(item.article.id, item.article.sourceId)
                        item.headerHelper.root.database.articleDao().insertArticles(articleDetail)
                        item.headerHelper.root.database.articleTagDao().deleteArticleTags(item.article.id)
                    }
                } catch (e: Throwable) {
                    Log.e("DeleteArticle", "error deleting article", e)
                    item.likeState.value = false
                }
            }
        }
    }
}
