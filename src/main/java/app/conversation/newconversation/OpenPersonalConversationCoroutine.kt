/*
 * Opens a one-to-one conversation with a contact. It fetches or creates a draft conversation on
 * the IO dispatcher and wraps it in a ConversationScope. It then navigates to the conversation
 * screen on the main thread.
 */
package app.conversation.newconversation

import android.view.View
import androidx.navigation.Navigation
import app.article.detail.Context2
import app.article.detail.ConversationScope
import app.article.entity.ContactProfile
import app.content.navigation.ContentNavigation
import app.messenger2.MessengerClient
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.messenger2.DraftConversationLookup

suspend fun openPersonalConversation(
    client: MessengerClient,
    profile: ContactProfile,
    anchor: View,
    context: Context2
) {
    // The result of the lookup is nullable and becomes the value of this block.
    val conversation = withContext(Dispatchers.IO) {
        DraftConversationLookup(client, profile).getOrCreateDraftConversation()
    }
    // When no conversation comes back, nothing happens: there is no navigation and no message.
    if(conversation != null) {
        val cscope = ConversationScope(conversation, context)
        withContext(Dispatchers.Main) {
            val args =
                ContentNavigation.createBundle(cscope, null)
            Navigation.findNavController(anchor).navigate(
                R.id.from_new_to_conversation,
                args
            )
        }
    }
}
