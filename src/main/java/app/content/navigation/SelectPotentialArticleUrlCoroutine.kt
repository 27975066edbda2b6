/*
 * Tries to open a tapped link as an article when its type2 matches a configured potential article
 * domain. The article is downloaded by URL and paired with its channel context when that channel
 * is in the database, otherwise with the shared dependencies. It returns true only when the
 * article view was opened, and false for no match, no article or a thrown error.
 */
package app.content.navigation

import android.util.Log
import android.view.View
import app.article.detail.ArticleContext
import app.article.detail.ChannelContext
import app.json.valueAt

internal suspend fun selectPotentialArticleUrlCoroutine(
	navigation: ContentNavigation,
	link: ContentNavigation.LinkInfo,
	view: View,
): Boolean {
	val preferences = navigation.preferences

	// The setting may hold either a list of domains or a single domain
	val potentialArticleLinkDomains =
		preferences.getAppSettings().getSettings()?.valueAt("potentialArticleLinkDomains")
			?.castTo(List::class.java, true) as? List<String> ?: preferences.getAppSettings().getSettings()?.valueAt("potentialArticleLinkDomains")
			?.castTo(String::class.java, true)?.let { listOf(it) }

	// No configured domains, or no match, returns false before any download or refreshing-state
	// change.
	val matchedDomain = potentialArticleLinkDomains?.firstOrNull { it == link.type2 } ?: return false

	return try
	{
		navigation.appController.refreshingState.value = true
		val articleDetail = navigation.articleSource.downloadArticleByLink(link.url)

		if (articleDetail != null) {

			val context = navigation.database.channelDao().getChannelsByIds(listOf(articleDetail.article.channelId))
				.firstOrNull()
				?.let { ChannelContext(it, navigation.dependencies) }
				?: navigation.dependencies

			navigation.openArticleView(
				article = ArticleContext.create(articleDetail, context),
				view = view,
			)

			true
		}
		else {
			navigation.appController.refreshingState.value = false
			false
		}
	}
	catch (t: Throwable)
	{
		Log.e("Navigation", "Failed to download articleByLink", t)
		false
	}
	finally
	{
		// refreshingState is reset on every exit, including after success and after a caught
		// exception.
		navigation.appController.refreshingState.value = false
	}
}
