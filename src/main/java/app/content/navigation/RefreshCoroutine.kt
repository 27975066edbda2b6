/*
 * Runs a full refresh of the application models, with connectionState set to true before it and
 * false after it.
 */
package app.content.navigation

import com.renmetix.androidcore.content.ContentViewModel

suspend fun refreshCoroutine(viewModel: ContentViewModel) {
	viewModel.connectionState.set(true)
	val applicationComponents = viewModel.appComponents
	val coreApplicationModel = applicationComponents.viewModels

	coreApplicationModel.initiateFullRefresh()
	viewModel.connectionState.set(false)
}
