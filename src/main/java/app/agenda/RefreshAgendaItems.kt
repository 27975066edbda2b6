package app.agenda

import kotlinx.coroutines.CoroutineScope

/** The agenda list's pull-to-refresh: reloads the content (the second argument is the unused continuation slot). */
class RefreshAgendaItems(
    private val viewModel: AgendaItemsListViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a coroutine block; the scope argument is not used, only the view model's refresh.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshItems()
    }
}
