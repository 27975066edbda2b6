package app.profile.contact

import android.view.View
import androidx.navigation.findNavController
import app.article.detail.ConversationScope
import app.content.navigation.ContentNavigation
import app.messenger2.DraftConversationLookup
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles a tap on the message button of a profile page: looks up the conversation with the
 * shown profile off the main thread and, if one is found, opens it in the conversation fragment.
 *
 * @property viewModel The model of the contact profile
 * @property view The view invoking the action
 */
class ProfileMessageClickJob(
    private val viewModel: ContactProfileViewModel,
    private val view: View

) {
    /**
     * Performs the action
     */
    suspend operator fun invoke() {
        val messenger = viewModel.profileContext.analytics.messengerClient
        val profile = viewModel.profileContext.profile

        // Lookup runs on the IO dispatcher so the caller's thread is never blocked by it.
        val conversation = withContext(Dispatchers.IO) {
            DraftConversationLookup(
                client = messenger,
                currentUser = profile
            ).getOrCreateDraftConversation()
        }

        // With no conversation found, the tap does nothing: no navigation and no message.
        if (conversation != null) {
            val scope = ConversationScope(conversation, viewModel.profileContext)
            // Set before the bundle is built, so the conversation screen opens with the tab bar
            // hidden.
            scope.shouldHideTabBar = true
            // Navigation has to run on the main thread
            withContext(Dispatchers.Main) {
                val bundle = ContentNavigation.createBundle(scope)
                // findNavController throws if the view has no navigation controller.
                view.findNavController().navigate(
                    R.id.action_profileDetailFragment_to_conversationFragment,
                    bundle
                )
            }
        }
    }

    /** The job as a coroutine block, for Java callers that launch it. */
    val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { this@ProfileMessageClickJob.invoke() }
}
