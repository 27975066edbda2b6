package app.article

import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is ignored; invoking only starts a full refresh.
 */
class RefreshTask(private val viewModel: ArticleToolbar) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
   val model = viewModel.context.analytics
   model.initiateFullRefresh()
  }

  /** The form the Java bindings call (the second argument is the unused continuation slot). */
  constructor(viewModel: ArticleToolbar, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(viewModel)
}
