package app.profiles.list

import app.article.entity.ProfileType

internal suspend fun PeopleFinderViewModel.refreshCoroutine() {
  if (dataSource.collection.type != ProfileType.CHANNEL_BASED) {
    dataSource.getAnalytics().refresh()
  } else {
    refreshingLiveData.value = true
    dataSource.getRoot().profile.component.collectionRefresher.refreshForRequest(dataSource)
    refreshingLiveData.value = false
  }
}
