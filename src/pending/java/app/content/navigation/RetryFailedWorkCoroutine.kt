package app.content.navigation

import app.client.ContentViewModel
import app.download.worker.retryFailedPostsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun retryFailedWorkCoroutine(
	viewModel: ContentViewModel,
	workItems: List<Any>,
)
{
	val context = viewModel.appComponents.context
	withContext(Dispatchers.IO) {
		workItems.retryFailedPostsLambda(context)
	}
}
