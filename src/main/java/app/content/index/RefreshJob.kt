package app.content.index

/**
 * Runs a full refresh through the view model's analytics context.
 */
class RefreshJob(
    private val viewModel: IndexViewModel
) {

    suspend fun run() {
        with (viewModel) {
            context.analytics.initiateFullRefresh()
        }
    }

    /** The job as a coroutine block, for Java callers that launch it. */
    val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { this@RefreshJob.run() }
}
