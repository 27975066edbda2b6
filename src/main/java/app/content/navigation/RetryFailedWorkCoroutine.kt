/*
 * Retries failed post work items by running RetryFailedPostsLambda with the application context on
 * the IO dispatcher, suspending until it returns.
 */
package app.content.navigation

import com.renmetix.androidcore.content.ContentViewModel
import androidx.work.WorkInfo
import app.download.worker.RetryFailedPostsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun retryFailedWorkCoroutine(
	viewModel: ContentViewModel,
	workItems: List<WorkInfo>,
)
{
	val context = viewModel.appComponents.context
	withContext(Dispatchers.IO) {
		RetryFailedPostsLambda(context, workItems)()
	}
}
