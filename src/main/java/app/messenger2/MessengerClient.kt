package app.messenger2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.client.RetrofitClient
import app.article.entity.Conversation2
import app.article.entity.ConversationType
import app.article.entity.Message2
import app.article.entity.ProfileCollection
import app.article.entity.ProfileType
import app.json.RawJsonUtils
import app.json.toJson
import app.channel.collection.CollectionProfiles
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.renmetix.androidcore.engine.messenger.json.Conversation
import com.renmetix.androidcore.engine.messenger.json.ConversationMembersBody
import com.renmetix.androidcore.engine.messenger.json.ConversationProperties
import com.renmetix.androidcore.engine.messenger.json.ConversationProfilesRequestBody
import com.renmetix.androidcore.engine.messenger.json.ConversationPropertiesBody
import com.renmetix.androidcore.engine.messenger.json.Message
import com.renmetix.androidcore.engine.messenger.json.NewMessageBody
import com.renmetix.androidcore.engine.messenger.json.NewMessageResponse
import io.socket.client.IO
import io.socket.client.Socket
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class MessengerClient(
    val service: ConversationApi,
    val notificationsService: NotificationsApi,
    val database: CoreDatabase,
) {
    lateinit var notificationsSocket: Socket
    val socketOpening = AtomicBoolean(false)

    val okHttpClient by lazy { OkHttpClient() }

    val socketOptions by lazy {
        IO.Options().apply {
            // A new manager per socket, so a cached connection to the same URL is not reused with
            // an old token.
            forceNew = true
            reconnection = true
            reconnectionAttempts = 10

            // One OkHttp client serves both polling and websocket transports.
            callFactory = okHttpClient
            webSocketFactory = okHttpClient
        }
    }

    inner class SocketListeners {
        val connectListener = lazy { ConnectedListener(this) }
        val disconnectListener = lazy { DisconnectedListener(this) }
        val errorListener = lazy { NotificationsErrorListener(this) }
        val newMessageListener = lazy { NewMessageListener(this) }

        var initialConnect = AtomicBoolean(true)

        val client: MessengerClient get() = this@MessengerClient
    }

    val listeners by lazy { SocketListeners() }

    val mutex = Mutex()

    suspend fun createNewConversationMessage(body: String, conversationUid: String, workUuid: UUID?) {
        // Nothing is sent when the conversation is not stored locally.
        database.conversationDao().findById(conversationUid)
            ?.let { conversation ->
                service
                    .postMessage(conversation.id, NewMessageBody(body))
                    ?.let { response: NewMessageResponse ->
                        if (workUuid != null) database.messageDao().markSent(workUuid.toString())

                        val message = Message2.fromMessage(response.message, conversation.id)
                        database.messageDao().insertOrUpdate(listOf(message))

                        // The conversation's latest date moves to the sent message's date.
                        val update = conversation.copy(latestMessageDate = message.cdate)
                        database.conversationDao().update(update)
                    }
            }
    }

    suspend fun createNewGroupConversation(profileCollection: ProfileCollection, info: Map<String, String>): Conversation2? {
        // A missing or blank name returns null without calling the server.
        if (info["name"].isNullOrBlank()) {
            Log.e("Messenger Client", "Conversation has no name")
            return null
        }
        return service.createConversation(ConversationPropertiesBody(
            name = info["name"],
            type = "group",
            members = database.collectionProfilesDao().getProfileIds(profileCollection.id),
            image = info["image"],
        ))?.let { response ->
            storeConversationsResponse(listOf(response.conversation), replaceAll = false, profileCollectionId = profileCollection.id, loadProfiles = false)
            // Read back from the database so the result carries the stored profile collection id.
            database.conversationDao().findById(response.conversation.id)
        }
    }

    suspend fun createNewPersonalConversation(profileCollection: Conversation2): Conversation2? {
        return service.createConversation(ConversationPropertiesBody(
            type = "personal",
            members = database.collectionProfilesDao().getProfileIds(profileCollection.profileCollectionId),
        ))?.let { response ->
            storeConversationsResponse(listOf(response.conversation), replaceAll = false, profileCollectionId = profileCollection.profileCollectionId, loadProfiles = false)
            database.conversationDao().findById(response.conversation.id)
        }
    }

    suspend fun loadOlderConversationMessages(conversation: Conversation2, startId: Long?, limit: Int) {
        service.getMessages(conversation.id, null, startId, limit)?.let { response ->
            if (response.messages.isEmpty()) return
            storeConversationMessages(conversation, response.messages, storeUnread = false)
        }
    }

    /**
     * Unlocking in finally keeps an exception in the block from leaving the mutex held. The mutex
     * is not reentrant, so calling locked from inside a locked block suspends forever.
     */
    suspend fun locked(block: suspend (() -> Unit)) {
        mutex.lock()
        try { block() } finally { mutex.unlock() }
    }

    suspend fun openSocketConnection() {
        // Only one caller at a time gets past this check. The flag is cleared when no connection
        // data or token comes back or when opening throws; after a successful connect it stays
        // set, so later calls do nothing here until something else clears it.
        if (socketOpening.compareAndSet(false, true)) {
            withContext(Dispatchers.IO) {
                try {
                    // Reading a lateinit property before assignment throws, so check first. The
                    // old socket is disconnected before being replaced so it does not keep running
                    // with its listeners attached.
                    if (this@MessengerClient::notificationsSocket.isInitialized) {
                        notificationsSocket.disconnect()
                    }

                    notificationsService.getConnection()?.let { connectionData ->
                        RawJsonUtils.valueAt(connectionData, "token").castTo(String::class.java, true)?.let { token ->
                            socketOptions.query = "token=$token"
                            notificationsSocket = IO.socket("https://notifications.messenger.example/", socketOptions)
                            notificationsSocket.on("connect", listeners.connectListener.value)
                            notificationsSocket.on("connect_error", listeners.errorListener.value)
                            notificationsSocket.on("error", listeners.errorListener.value)
                            notificationsSocket.on("connect_timeout", listeners.errorListener.value)
                            notificationsSocket.on("disconnect", listeners.disconnectListener.value)
                            notificationsSocket.on("new-chat-message", listeners.newMessageListener.value)
                            notificationsSocket.connect()
                        }
                    } ?: socketOpening.set(false)
                } catch (t: Throwable) {
                    Log.e("MessengerClient", "Error opening notifications socket", t)
                    socketOpening.set(false)
                }
            }
        }
    }

    suspend fun refreshConversationMessages(conversation: Conversation2, numToGet: Int) {
        service.getMessages(conversation.id, null, null, numToGet)?.let { response ->
            if (response.messages.isEmpty()) return

            // Store all the new/updated messages.
            storeConversationMessages(conversation, response.messages, storeUnread = true)

            // Check if we need to update the latest message date.
            val latestDate = database.messageDao().getLatestMessage(conversation.id)?.cdate
            // When no message is stored, latestDate is null and the conversation's date is
            // cleared.
            if (latestDate != conversation.latestMessageDate)
                database.conversationDao().update(conversation.copy(latestMessageDate = latestDate))
        }
    }

    suspend fun refreshConversationProfiles(profileUidsByConvo: Map<Long, List<String>>) {
        val profileCollectionId = database.profileCollectionDao().getOrCreateCollection(ProfileType.CONVERSATION_MEMBERS).id
        val profileDao = database.profileDao()

        // Only request the profiles that are not stored yet.
        val uids = profileUidsByConvo.values.flatten().filter { uid ->
            !profileDao.existsByUid(uid)
        }.distinct()

        val request = ConversationProfilesRequestBody(profileCollectionId, uids)
        try {
            service.getConversationProfiles(request)?.let { response ->
                response.profiles?.let { profiles ->
                    database.withTransaction {
                        database.profileDao().insertAll(profiles)
                        // Deleting stale members and inserting current ones in one transaction
                        // keeps readers from seeing a half-updated member list.
                        profileUidsByConvo.forEach { (collectionId, members) ->
                            database.collectionProfilesDao().deleteProfilesNotIn(collectionId, members)
                            database.collectionProfilesDao().insertCollectionProfiles(members.map { CollectionProfiles(collectionId, it) })
                        }
                    }
                }
            }
        } catch (thrown: Throwable) {
            Log.e("MessengerClient", "Error loading conversation profiles", thrown)
        }
    }

    suspend fun refreshConversations() {
        locked {
            withContext(Dispatchers.IO) {
                try {
                    service.getConversations(null)?.let {
                        val conversations = it.conversations
                        // An empty or missing list is skipped, so replaceAll never deletes every
                        // stored conversation because of an empty response.
                        if (!conversations.isNullOrEmpty())
                            storeConversationsResponse(conversations, replaceAll = true)
                    }
                } catch (t: Throwable) {
                    Log.e("MessengerClient", "Error loading conversations", t)
                }
            }
        }
    }

    suspend fun removeConversationMembers(uids: List<String>, conversation: Conversation2) {
        service.updateMembers(conversation.id, ConversationMembersBody(action = "remove", uids = uids))
    }

    suspend fun storeConversationMessages(conversation: Conversation2, messages: List<Message>, storeUnread: Boolean) {
        val existing = database.messageDao().loadMessages(conversation.id)
        // Messages are split by id against what is already stored; each check scans the stored
        // list.
        val serverNewMessages = messages.filter { message -> existing.none { it.id == message.id } }
        val serverUpdatedMessages = messages.filter { message -> existing.any { it.id == message.id } }

        val newMessages = serverNewMessages.map { Message2.fromMessage(it, conversation.id) }
        val updatedMessages = serverUpdatedMessages.map { Message2.fromMessage(it, conversation.id) }

        database.withTransaction {
            database.messageDao().insertMessages(newMessages)
            // An update is written only when no stored message has the same contents, which skips
            // unchanged rows.
            database.messageDao().updateMessages(updatedMessages.filter { update ->
                existing.any { old ->
                    old.areContentsTheSame(update)
                }.not()
            })
        }
    }

    suspend fun storeConversationsResponse(conversations: List<Conversation>, replaceAll: Boolean, profileCollectionId: Long? = null, loadProfiles: Boolean = true) {
        val latestMessages = mutableListOf<Message2>()
        val profileUidsByConvo = mutableMapOf<Long, List<String>>()

        val conversationDao = database.conversationDao()
        val existing = conversationDao.loadAll()
        // This map has side effects: it fills latestMessages and profileUidsByConvo, and may
        // insert a new profile collection outside the later transaction.
        val updated = conversations.map { remote ->
            remote.latestMsg?.let { latestMessages.add(Message2.fromMessage(it, remote.id)) }
            val conversation = existing.firstOrNull { it.id == remote.id }
            // An explicit collection id wins, then the stored conversation's, and only otherwise
            // is a new collection created.
            val pcId = profileCollectionId ?: conversation?.profileCollectionId
                ?: database.profileCollectionDao().insertReturningId(ProfileCollection(type = ProfileType.CONVERSATION_MEMBERS))
            profileUidsByConvo[pcId] = remote.members

            // Keep the stored date when it is later than the latest message received.
            val existingDate = conversation?.latestMessageDate
            val remoteDate = remote.latestMsg?.cdate
            // E.g. stored 1000 and received 900 keeps 1000; received null keeps the stored date;
            // stored null takes the received date.
            val latestTime = if (existingDate != null && (remoteDate == null || existingDate > remoteDate))
                existingDate
            else
                remoteDate

            Conversation2(
                id = remote.id,
                type = ConversationType.fromCode(remote.type) ?: ConversationType.GROUP,
                cdate = remote.cdate,
                mdate = remote.mdate ?: remote.cdate,
                latestMessageDate = latestTime,
                lastSeenMsgDate = remote.lastSeenMsgDate,
                numberOfNewMessages = remote.newMsgCount ?: 0,
                properties = remote.props?.toJson(),
                profileCollectionId = pcId
            )
        }

        val (newConversations, updatedConversations) = updated.partition { conversation ->
            existing.none { it.id == conversation.id }
        }

        database.withTransaction {
            conversationDao.insertAll(newConversations)
            conversationDao.updateAll(updatedConversations)
            database.messageDao().insertOrUpdate(latestMessages)
            // With replaceAll, stored conversations absent from this response are deleted in the
            // same transaction.
            if (replaceAll)
                conversationDao.deleteAll(existing.filter { old -> conversations.none { it.id == old.id } })
        }


        if (loadProfiles)
            refreshConversationProfiles(profileUidsByConvo)
    }

    suspend fun storeMessageIfNew(message: Message) {
        // The existence check runs outside the transaction that inserts.
        val existing = database.messageDao().hasMessage(message.id)
        if (existing) return

        coroutineScope {
            database.withTransaction {
                val new = Message2.fromMessage(message, message.conversation ?: "")
                database.messageDao().insertMessages(listOf(new))
            }
        }
    }

    companion object {
        fun create(platformServices: RetrofitClient, database: CoreDatabase)
            = MessengerClient(
                platformServices.create("https://social.messenger.example/", ConversationApi::class.java),
                platformServices.create("https://platform.messenger.example/", NotificationsApi::class.java),
                database)
    }

    /** Total of new messages over the shown conversations, as last counted by [refreshUnreadCount]. */
    val unreadCount = MutableLiveData(0)

    suspend fun refreshUnreadCount() {
        // Conversations removed by the user are not counted; postValue allows calling from any
        // thread.
        unreadCount.postValue(database.conversationDao().loadAll().filterNot { it.isRemovedByUser }.sumOf { it.numberOfNewMessages })
    }

    suspend fun updateConversationProperties(conversation: Conversation2, properties: ConversationProperties) {
        ConversationPropertiesUpdate(this, conversation, properties).update()
    }
}
