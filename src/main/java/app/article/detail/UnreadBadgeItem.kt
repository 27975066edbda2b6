package app.article.detail

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.findNavController
import app.content.navigation.ContentNavigation
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Context of the messenger (the list of conversations).
 */
class UnreadBadgeItem(parentContext: Context2) : Context2(parentContext) {

    override var isOverlay: Boolean = false

    /** The messenger tab's badge (TabBadge): the count of new messages over the conversations, none while there are none. */
    @Suppress("UNCHECKED_CAST") // no text hides the badge (BadgeBinding)
    override val titleLive: LiveData<String>? by lazy {
        // The unchecked cast lets null through as the text: at zero the badge gets no text and
        // stays hidden instead of showing "0".
        analytics.messengerClient.unreadCount.map { count -> if (count > 0) count.toString() else null } as LiveData<String>
    }

    override val parcelable: ContextParcelable
        get() = ContextParcelable(ContextKind.MESSENGER, null, parentContext?.parcelable, shouldHideTabBar)

    /** Opens the conversation with [conversationId], or the messenger when it is not stored. */
    suspend fun openConversation(conversationId: String, view: View) {
        // Looked up on the caller's dispatcher; navigation then switches to Main, where the
        // NavController has to be used.
        val conversation = database.conversationDao().findById(conversationId)
        withContext(Dispatchers.Main) {
            if (conversation != null) {
                val child = ConversationScope(conversation, this@UnreadBadgeItem)
                // The conversation screen is shown without the tab bar.
                child.shouldHideTabBar = true
                view.findNavController().navigate(R.id.to_messenger_conversation, ContentNavigation.createBundle(child))
            } else {
                // An unknown id falls back to the conversation list.
                view.findNavController().navigate(R.id.messengerFragment, ContentNavigation.createBundle(this@UnreadBadgeItem))
            }
        }
    }
}
