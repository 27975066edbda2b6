/*
 * Opens the people finder screen the same way as the new-conversation path: get the profiles
 * context, hide the tab bar, bundle it and navigate from the view's controller.
 */
package app.content.navigation

import android.util.Log
import android.view.View
import androidx.navigation.Navigation
import com.renmetix.albertschweitzer.R
import app.article.detail.Context2

internal suspend fun openPeopleFinderCoroutine(
	navigation: ContentNavigation,
	context: Context2,
	view: View
)
{
	val peopleFinderConfig = navigation.preferences.getPeopleFinderConfig()
	val clientContext = peopleFinderConfig.getProfilesCollection(context)
	if (clientContext != null)
	{
		clientContext.shouldHideTabBar = true
		val arguments = ContentNavigation.createBundle(clientContext)

		// Unlike openNewConversationCoroutine, no dispatcher switch happens here, so navigation
		// runs on the caller's thread.
		Navigation.findNavController(view).navigate(R.id.peopleFinderFragment, arguments)
	}
	else
	{
		Log.e(
			"ContentNavigation",
			"Error getting PeopleFinder context, or feature is disabled",
		)
	}
}
