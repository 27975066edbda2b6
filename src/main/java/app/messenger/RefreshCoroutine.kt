package app.messenger

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The conversations list's pull to refresh as its binding launches it: runs [MessengerViewModel.refresh]. */
class RefreshCoroutine(
    private val viewModel: MessengerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; this returns when refresh completes.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refresh()
}
