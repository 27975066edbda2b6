package app.profiles.list

import app.article.entity.ProfileType

internal suspend fun PeopleFinderViewModel.refreshCoroutine() {
  if (dataSource.collection.type != ProfileType.CHANNEL_BASED) {
    dataSource.analytics.initiateFullRefresh()
  } else {
    refreshingLiveData.value = true
    dataSource.analytics.profileCollectionRepository.refreshForRequest(dataSource)
    refreshingLiveData.value = false
  }
}
