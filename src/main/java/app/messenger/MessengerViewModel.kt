/*
 * Backs the conversations list screen: it turns the database's paged conversation rows into list
 * items, and it runs swipe-to-delete with a short undo window. Swipe-to-delete and undo share the
 * synchronized leavingConversations list. A swipe adds a conversation to it, hides everything
 * pending at once, waits three seconds, then removes the current user from whatever is still
 * pending. undoDeleteConversation empties that list and unhides those conversations, so a waiting
 * delete finds nothing to leave. Creating the model sets the top bar title, toggles the login
 * prompt and cancels chat notifications.
 */
package app.messenger

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.toLiveData
import androidx.recyclerview.widget.RecyclerView
import app.article.detail.ConversationScope
import app.article.detail.Context2
import app.article.entity.Conversation2
import app.conversation.ConversationItem
import app.conversation.GroupConversationItem
import app.empty.ConversationsLayout
import app.grid.CellItem
import app.grid.IconSwipeCallback
import app.i18n.StringKey
import app.messenger2.MessengerClient
import app.notification.LocalNotificationsManager
import app.observe.BaseViewModel
import app.observe.CoroutineScopes
import app.observe.SingleLiveEvent
import app.theme.IconName
import app.article.entity.ConversationType
import app.observe.setOrPost
import com.renmetix.androidcore.engine.rethrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class MessengerViewModel(
    private val environment: Context2,
    private val style: ConversationsLayout
) : BaseViewModel() {

    @JvmField
    val hasUnread: LiveData<Boolean> = environment.analytics.unreadData.map { it }
    val refreshSignal = SingleLiveEvent<Any>()
    val conversationRepository: MessengerClient = environment.analytics.messengerClient
    private val contextHolder by lazy { LocalNotificationsManager(environment.analytics.appContext) }

    /**
     * The main thread and IO coroutines both touch this list, so each access takes its lock and
     * works on a copy or an atomic clear.
     */
    private val leavingConversations: MutableList<Conversation2> = mutableListOf()

    val latestConversation = environment.database.conversationDao().latestConversation().distinctUntilChanged()
    /**
     * Group conversations become GroupConversationItem and every other type becomes
     * ConversationItem, loaded in pages of 50.
     */
    val conversationPages = environment.database.conversationDao().pagedConversations().map {
        val conversationScope = ConversationScope(it, environment)
        val record: CellItem = when (conversationScope.conversation.type) {
            ConversationType.GROUP -> GroupConversationItem(conversationScope, null)
            else -> ConversationItem(conversationScope, null)
        }
        record
    }.toLiveData(
        pageSize = 50,
    )

    init {
        clearChatNotifications()
    }

    /**
     * Only notifications in the group "ChatNotifications" are cancelled; notifications in other
     * groups stay.
     */
    fun clearChatNotifications() {
        this.environment.repository.items.setOrPost(style.createTopBar(this.environment.localeConfig.translateKey(StringKey.CONVERSATIONS)))
        val messengerClient = this.environment.analytics
        when (this.environment.shouldHideTabBar) {
            true -> {
                messengerClient.hideLoginPrompt()
            }

            else -> {
                messengerClient.showLoginPrompt()
            }
        }
        val mgr = environment.analytics.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mgr.activeNotifications
            .filter { it.notification.group == "ChatNotifications" }
            .forEach { mgr.cancel(it.id) }
    }

    /**
     * A new swipe cancels the pending job, and the new job picks up every conversation still in
     * the list, so the three-second wait starts again.
     */
    var deleteJob: Job? = null
    @JvmField
    val trashButton: IconSwipeCallback =
        IconSwipeCallback(IconName.TRASH, environment.analytics.appContext, swipeFlags = 0, textColor = Color.RED) { viewHolder: RecyclerView.ViewHolder, direction: Int ->
            (conversationPages.value?.get(viewHolder.adapterPosition) as? ConversationItem)?.screen?.let { conversationScope ->
                deleteJob?.cancel()
                synchronized(leavingConversations) { leavingConversations.add(conversationScope.conversation) }
                deleteJob = viewModelScope.launch(viewModelScope.coroutineContext + CoroutineScopes.contextFor(Dispatchers.IO)) {
                    supervisorScope {
                        // This snapshot also includes conversations left over from cancelled jobs,
                        // so all of them get hidden again.
                        val hiding = synchronized(leavingConversations) { leavingConversations.toList() }
                        environment.database.conversationDao().markConversationsHiddenImmediately(hiding.map { it.copy(isRemovedByUser = true) })
                        // This is the undo window. After an undo the list is empty, so the next
                        // snapshot skips the conversations that were restored.
                        delay(3000L)
                        val leaving = synchronized(leavingConversations) { leavingConversations.toList() }
                        val user = environment.currentState
                        val userId = user?.uid
                        // With no signed-in user, nothing is left on the server, but the pending
                        // entries are still cleared below.
                        if (user != null && userId != null) {
                            try {
                                // Leaves are sent in parallel. One failure is only logged and not
                                // retried, and those conversations stay hidden in the database.
                                val jobs = leaving.map { conversation ->
                                    async {
                                        rethrow { conversationRepository.removeConversationMembers(listOf(userId), conversation) }
                                    }
                                }
                                jobs.awaitAll()
                            } catch (e: Throwable) {
                                Log.e("MessengerViewModel", "Error leaving groups", e)
                            }
                        }
                        // Only the entries in this snapshot are removed, so conversations added
                        // after it stay pending.
                        synchronized(leavingConversations) { leavingConversations.removeAll(leaving) }
                    }
                }
                // This fires as soon as the job is launched, before the hide or leave has
                // finished.
                refreshSignal.value = null
            }
        }

    fun refresh() {
        viewModelScope.launch {
            // The same flag that hides the login prompt chooses between a conversations-only
            // refresh and a full refresh.
            if (environment.shouldHideTabBar) {
                conversationRepository.refreshConversations()
            } else {
                environment.analytics.initiateFullRefresh()
            }
        }
    }

    fun undoDeleteConversation() {
        viewModelScope.launch {
            // The copy and the clear run under one lock, so a swipe cannot slip in between them
            // and be lost.
            val restoring = synchronized(leavingConversations) { leavingConversations.toList().also { leavingConversations.clear() } }
            environment.database.conversationDao().markConversationsHiddenImmediately(restoring.map { it.copy(isRemovedByUser = false) })
        }
    }

    /** The screen's context, as the bindings read it (new-conversation button). */
    @JvmField
    val context: Context2 = environment

    /** The conversations list's layout style, as the bindings read it. */
    fun getStyle(): ConversationsLayout = style
}
