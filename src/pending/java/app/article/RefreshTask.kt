package app.article

import kotlinx.coroutines.CoroutineScope

class RefreshTask(private val viewModel: ArticleToolbar) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
   val model = viewModel.context.analytics
   model.initiateFullRefresh()
  }
}
