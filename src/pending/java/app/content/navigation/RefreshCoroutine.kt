package app.content.navigation

import app.client.ContentViewModel

suspend fun refreshCoroutine(viewModel: ContentViewModel) {
	viewModel.refreshingState.value = true
	val applicationComponents = viewModel.appComponents
	val coreApplicationModel = applicationComponents.coreApplicationModel

	coreApplicationModel.refresh()
	viewModel.refreshingState.value = false
}
