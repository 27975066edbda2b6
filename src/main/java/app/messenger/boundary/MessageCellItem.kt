/*
 * Builds the list-cell model for one chat message, with LiveData fields that the cell layouts bind
 * to. Whether the message is outgoing is worked out once, by comparing its sender id with the
 * current user's uid. That flag, together with the message type and the conversation type, picks
 * the layout, the bubble side, the margins and the size rules. The send state comes from the
 * message's WorkManager job when it has one. Avatar clicks open the sender's profile on the main
 * thread.
 */
package app.messenger.boundary

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.article.detail.ProfileContext
import app.article.detail.ConversationScope
import app.article.entity.ContactProfile
import app.article.entity.ConversationType
import app.article.entity.Message2
import app.article.entity.MessageSender
import app.client.Checksums
import app.grid.CellItem
import app.observe.CoroutineScopes
import app.theme.CardStyle
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class MessageCellItem(
    @JvmField
    val message: Message2,
    @JvmField
    val sender: ContactProfile?,
    val conversationContext: ConversationScope,
    values: Map<String, Any>? = null
) : CellItem(conversationContext, values) {

    /**
     * Evaluated once at construction, so it does not change if the current state changes later.
     */
    val isOutgoing = message.fromId == context.currentState?.uid
    @JvmField
    val isVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    @JvmField
    val isEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    @JvmField
    val isPressed: MutableLiveData<Boolean> = MutableLiveData(true)
    @JvmField
    val isRead: MutableLiveData<Boolean> = MutableLiveData(true)

    // SUCCEEDED for messages without a work UUID
    @JvmField
    val workState: LiveData<WorkInfo.State> = message.workUUID?.let {
        val items =
            WorkManager.getInstance(context.analytics.appContext)
                .getWorkInfoByIdLiveData(it)
        // getWorkInfoByIdLiveData emits null when no work with that id exists, so unknown or
        // pruned work also reads as SUCCEEDED.
        items.map { info -> info?.state ?: WorkInfo.State.SUCCEEDED }
    } ?: MutableLiveData(WorkInfo.State.SUCCEEDED)

    @JvmField
    val senderName = liveData(CoroutineScopes.contextFor(Dispatchers.IO)) {
        emit(sender?.fullName.orEmpty())
    }

    /**
     * A message with null text counts as having no link.
     */
    val containsLink = message.message?.let { it.contains(Checksums.linkRegex.value) } ?: false

    /**
     * WRAP_CONTENT only when the cell is enabled and outgoing; an enabled incoming message or any
     * disabled cell gets MATCH_PARENT.
     */
    @JvmField
    val maxWidth = isEnabled.map {
        if (it && isOutgoing) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    }
    /**
     * The mirror of maxWidth: WRAP_CONTENT only for enabled incoming messages.
     */
    @JvmField
    val maxHeight = isEnabled.map {
        if (it && !isOutgoing) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
    }
    @JvmField
    val textColor = isEnabled.map { if (it) Color.BLACK else Color.GRAY }

    /**
     * Returns null when the message has no date; otherwise a short time in the device locale, for
     * example "14:05" or "2:05 PM", using a new formatter on each call.
     */
    fun formatCdate() =
        message.cdate?.let {
            SimpleDateFormat.getTimeInstance(
                SimpleDateFormat.SHORT,
                Locale.getDefault()
            ).format(it)
        }

    fun onAvatarClick(view: View) {
        // Does nothing when the sender is null; otherwise hands a profile context for the sender,
        // plus the clicked view, to the selection handler.
        GlobalScope.launch(Dispatchers.Main) {
            sender?.let {
                val host = ProfileContext(it, context)
                context.properties.handleSelect(
                    host,
                    view
                )
            }
        }
    }

    override fun getLayoutResId(): Int
        {
            // System messages are checked first, so they use the system layout whatever the
            // conversation type or direction; all other messages pick one of four layouts by group
            // versus other conversation and by direction.
            return if (message.type == MessageSender.SYSTEM) {
                R.layout.cell_conversation_system_message
            } else if (conversationContext.conversation.type == ConversationType.GROUP) {
                if (isOutgoing) {
                    R.layout.cell_conversation_group_message_out
                } else {
                    R.layout.cell_conversation_group_message_in
                }
            } else {
                if (isOutgoing) {
                    R.layout.cell_conversation_message_out
                } else {
                    R.layout.cell_conversation_message_in
                }
            }
        }

    /**
     * Besides message content, compares the sender's name and picture, so a changed name or avatar
     * makes the cell rebind.
     */
    override fun isSameItem(item: CellItem): Boolean {
        return item is MessageCellItem
                && this.message.areCellContentsTheSame(item.message)
                && this.sender?.fullName == item.sender?.fullName
                && this.sender?.picture == item.sender?.picture
    }

    override fun hasSameContents(item: CellItem): Boolean {
        return item is MessageCellItem
                && (this.message.id == item.message.id
                || this.message.workUUID != null
                || item.message.workUUID != null)
    }

    /**
     * System messages get a ListItemModel style and all others a MessageTheme; both receive the
     * same styleMap.
     */
    override fun createState(): CardStyle {
        return if (message.type == MessageSender.SYSTEM) {
            ListItemModel(this.conversationContext, styleMap, null)
        } else {
            MessageTheme(conversationContext, styleMap, null)
        }
    }

    // The message cells' bindings read these (the date header, avatar and sender name follow the
    // run flags that ConversationMessageMapper sets: isVisible, isRead, isPressed).

    /** The message's text. */
    @JvmField
    val text: LiveData<String> = MutableLiveData(message.message.orEmpty())

    /** Own messages are drawn in the primary bubble, others' in the secondary one. */
    @JvmField
    val primaryBubble: Boolean = isOutgoing

    @JvmField
    val dateVisible: LiveData<Boolean> = isVisible

    @JvmField
    val avatarVisible: LiveData<Boolean> = isRead

    @JvmField
    val nameVisible: LiveData<Boolean> = isPressed

    /**
     * The same LiveData instance as maxWidth, so it follows isEnabled in the same way.
     */
    @JvmField
    val layoutWidth: LiveData<Int> = maxWidth

    /** Side margins in dp: a bubble keeps a gap on the side away from its sender (own messages end, others start). */
    @JvmField
    val layoutStart: LiveData<Int> = MutableLiveData(if (isOutgoing) BUBBLE_GAP_DP else 0)

    @JvmField
    val layoutEnd: LiveData<Int> = MutableLiveData(if (isOutgoing) 0 else BUBBLE_GAP_DP)

    /** The send state of the message (its upload work; SUCCEEDED once sent). */
    @JvmField
    val sendState: LiveData<WorkInfo.State> = workState

    /** The text under the bubble: the time it was written. */
    fun getSubtitleText(): String? = formatCdate()

    companion object {
        // For example, an outgoing bubble gets start 48 and end 0, and an incoming one gets start
        // 0 and end 48.
        private const val BUBBLE_GAP_DP = 48
    }
}
