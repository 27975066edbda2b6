package app.content.navigation

import app.client.ContentViewModel
import app.config2.AppConfig

internal suspend fun updateRequestCoroutine(
	owner: ContentViewModel,
	request: AppConfig,
) {
	owner.onRefresh(request)
}
