package app.magazine

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The magazine's pull to refresh as the binding launches it: runs [MagazineViewModel.refresh]. */
class MagazineRefreshCoroutine(
    private val viewModel: MagazineViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; this returns when refresh completes.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refresh()
}
