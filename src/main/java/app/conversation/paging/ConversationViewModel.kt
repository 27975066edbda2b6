package app.conversation.paging

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.observe.BaseViewModel
import app.messenger.boundary.ConversationBoundaryCallback
import app.data.dao.MessageDataSourceFactory as ConversationFactory
import app.article.detail.ConversationScope
import app.article.model.MessageWithSender
import app.conversation.ChatLayout
import app.messenger.boundary.MessageCellItem
import app.grid.CellItem
import app.observe.SingleLiveEvent
import app.observe.KeyboardController
import app.observe.setOrPost
import app.notification.LocalNotificationsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConversationViewModel(
    val conversationModel: ConversationScope,
    @JvmField
    val messageSender: ChatLayout,
    val savedState: SavedStateHandle,
) : BaseViewModel() {
    @JvmField
    var draftText: CharSequence? = null

    @JvmField
    val isSending = MutableLiveData(false)

    private val messageTextMutable = MutableLiveData<CharSequence?>()
    @JvmField
    val messageText: LiveData<CharSequence?> = messageTextMutable

    val notificationsManager by lazy {
        LocalNotificationsManager(conversationModel.analytics.appContext)
    }

    @JvmField
    var sendState = MutableLiveData<Boolean>()

    val events = SingleLiveEvent<Any?>()

    /**
     * The list loads 40 items at a time and asks for more once the user is within 15 items of the
     * loaded end. Placeholders are off, so the list size counts only loaded items.
     */
    val pagingConfig = Config(
        pageSize = 40,
        prefetchDistance = 15,
        enablePlaceholders = false,
        initialLoadSizeHint = 40
    )

    /**
     * Reads the id from conversationModel.conversation rather than the emitted value, so that
     * field must be updated before conversationLiveData emits; sendMessage keeps that order.
     */
    val conversationLive = conversationModel.conversationLiveData.switchMap {
        conversationModel.database.messageDao().latestMessageLive(conversationModel.conversation.id)
    }

    val messageListFactory by lazy {
        ConversationBoundaryCallback(conversationModel, viewModelScope, pagingConfig.pageSize)
    }

    @JvmField var messageDataSource: MessageCellItem? = null

    // Watch for changes to conversation. Note that conversationModel.conversation is set asynchronously
    // after conversation creation.
    @JvmField
    val messageList: LiveData<PagedList<CellItem>> = conversationModel.conversationLiveData.switchMap { conversation ->

        val conversationId = conversation?.id ?: conversationModel.conversation.id

        // The page-level mapper sees a whole page before the per-item mapper turns each message
        // into a cell, and both reach this view model through MessageSourceFactory.
        val messageFactory = conversationModel.database.messageDao().messagesFactory(conversationId)
            .mapByPage(ClearLatestMessageMapper<Any, Any>(MessageSourceFactory(this)) as Function<List<MessageWithSender>, List<MessageWithSender>>).map(ConversationMessageMapper<Any, Any>(MessageSourceFactory(this)) as Function<MessageWithSender, MessageCellItem>)
            .map { messageCellItem ->
                val cellItem: CellItem = messageCellItem
                // Widens each MessageCellItem to CellItem so the paged list matches the declared
                // LiveData<PagedList<CellItem>> type.
                cellItem
            }

        messageFactory.toLiveData(
            config = pagingConfig,

            // Draft conversations get no boundary callback
            boundaryCallback = conversationModel.takeUnless { it.isDraft }?.let {
                // The same lazily built callback is reused each time the conversation changes.
                messageListFactory
            }
        )
    }

    init {
        navigationAndNotifications()

        // Restores the message text only when the "messageText" key is present; otherwise
        // messageText keeps no value.
        savedState.get<CharSequence?>("messageText")?.let { messageTextMutable.value = it }

        if (!conversationModel.isDraft) {
            // Starts the first server fetch right away instead of waiting for an empty local load.
            // Drafts are skipped, just as they get no boundary callback.
            messageListFactory.onZeroItemsLoaded()
        }
    }

    fun navigationAndNotifications() {
        conversationModel.repository.items.setOrPost(messageSender.createTopBar(null))

        conversationModel.run {
            if (shouldHideTabBar) {
                analytics.hideLoginPrompt()
            } else {
                analytics.showLoginPrompt()
            }
        }

        // Cancel notifications when user views this conversation
        if (!conversationModel.isDraft) {
            // Notifications are keyed by the numeric conversation id, so a non-numeric id cancels
            // nothing.
            conversationModel.conversation.id.toIntOrNull()?.let { notificationsManager.cancelNotification(it) }
        }
    }

    /** Clears the unread count of the shown conversation. */
    fun markAsRead() {
        // Does nothing until a conversation has been emitted.
        val conversation = conversationModel.conversationLiveData.value ?: return
        // GlobalScope is not cancelled when the view model is cleared, so the write still runs
        // after the screen closes.
        GlobalScope.launch(Dispatchers.IO) {
            conversationModel.database.conversationDao().update(conversation.copy(numberOfNewMessages = 0))
        }
    }

    fun openInfo() {
        KeyboardController(conversationModel.account).registerHideKeyboard()
    }

    companion object

    /** Holds the view model for the message mappers, which link each message to the one before it (bubbles, date headers). */
    class MessageSourceFactory(@JvmField val viewModel: ConversationViewModel)
}
