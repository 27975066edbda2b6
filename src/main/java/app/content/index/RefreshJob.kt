package app.content.index

class RefreshJob(
    private val viewModel: IndexViewModel
) {

    suspend fun run() {
        with (viewModel) {
            context.analytics.initiateFullRefresh()
        }
    }

}
