/*
 * Runs a pull-to-refresh. Non-channel collections request a full analytics refresh, while
 * channel-based ones bracket a repository refresh with the refreshing flag.
 */
package app.profiles.list

import app.article.entity.ProfileType
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun PeopleFinderViewModel.refreshCoroutine() {
  if (dataSource.collection.type != ProfileType.CHANNEL_BASED) {
    dataSource.analytics.initiateFullRefresh()
  } else {
    // The flag feeds searchingLiveData for channel-based lists.
    refreshingLiveData.value = true
    dataSource.analytics.profileCollectionRepository.refreshForRequest(dataSource)
    refreshingLiveData.value = false
  }
}

/** The people finder's pull to refresh as its binding launches it: runs [refreshCoroutine]. */
class RefreshCoroutine(
  private val viewModel: PeopleFinderViewModel,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

  /**
   * The scope argument is ignored, and only the stored view model is used.
   */
  override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshCoroutine()
}
