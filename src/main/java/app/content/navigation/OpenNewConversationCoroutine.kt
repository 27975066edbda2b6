/*
 * Opens the new personal conversation screen. The people finder config gives a profiles context
 * for the given Context2, which is flagged to hide the tab bar, packed into a bundle and passed to
 * the navigation controller found from the view. That navigation runs on the main dispatcher. The
 * class wraps this as a suspending lambda that ignores its CoroutineScope argument and the
 * continuation it was built with.
 */
package app.content.navigation

import android.util.Log
import android.view.View
import androidx.navigation.Navigation
import com.renmetix.albertschweitzer.R
import app.article.detail.Context2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun openNewConversationCoroutine(
	navigation: ContentNavigation,
	context: Context2,
	view: View,
)
{
	val peopleFinderConfig = navigation.preferences.getPeopleFinderConfig()
	val clientContext = peopleFinderConfig.getProfilesCollection(context)

	// A null context ends here with only a log entry, and no screen opens.
	if (clientContext != null)
	{
		clientContext.shouldHideTabBar = true
		val arguments = ContentNavigation.createBundle(clientContext)
		// the button's coroutine runs on a background dispatcher; navigation belongs to the main thread
		withContext(Dispatchers.Main) {
		Navigation.findNavController(view).navigate(R.id.newPersonalConversationFragment, arguments)
		}
	}
	else
	{
		Log.e("ContentNavigation", "Error getting PeopleFinder context, or feature is disabled")
	}
}

/** The messenger's new-conversation button as its binding launches it: runs [openNewConversationCoroutine]. */
class OpenNewConversationCoroutine(
	private val navigation: ContentNavigation,
	private val context: Context2,
	private val view: View,
	@Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope: CoroutineScope) = openNewConversationCoroutine(navigation, context, view)
}
