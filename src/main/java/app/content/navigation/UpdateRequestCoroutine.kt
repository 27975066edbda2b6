/*
 * Forwards an AppConfig request to the view model's onRefresh and does nothing else.
 */
package app.content.navigation

import com.renmetix.androidcore.content.ContentViewModel
import app.config2.AppConfig

internal suspend fun updateRequestCoroutine(
	owner: ContentViewModel,
	request: AppConfig,
) {
	owner.onRefresh(request)
}
