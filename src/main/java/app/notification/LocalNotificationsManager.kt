/*
 * Builds and posts Android notifications of two kinds: a chat notification in conversation style,
 * assembled from the local database, the cached current user and an optional incoming message, and
 * simple text or progress notifications. showChatNotification loads the conversation and its
 * stored messages and turns senders into Person objects with circle-cropped avatars loaded
 * synchronously through Glide. It then adds the incoming message if it is not stored yet and
 * builds a MessagingStyle with a tap intent and, on Android N and later, an inline reply action
 * whose broadcast intent comes from createReplyIntent. On Android O and later the channel is
 * created before every notify call. Chat notification ids come from the conversation id's hash, so
 * later messages replace the same notification. showLocalNotification returns its id so callers
 * can pass it to cancelNotification.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import app.article.entity.ContactProfile
import app.article.entity.ConversationType
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.core.appComponent as rootComponent
import com.bumptech.glide.Glide
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.engine.messenger.ReplyMessageBroadcastReceiver
import com.renmetix.androidcore.engine.messenger.json.Message
import java.util.UUID

/**
 * Manager class for local device notifications.
 */
class LocalNotificationsManager(
    val context: Context
) {
    /**
     * Channel for plain local notifications, kept apart from the messenger channel that the chat
     * notification uses; showLocalNotification creates it on O and later under this same id.
     */
    private val channelId: String = context.getString(R.string.local_notification_channel_id)

    /**
     * Suspends while the DAOs are queried, and blocks the calling thread on each Glide
     * future.get() while avatars load. The whole body sits in one try, so any failure only logs
     * and posts nothing.
     */
    suspend fun showChatNotification(
        messageRaw: Message?,
        messageSerialized : Map<String, Any>?,
        conversationIdInput: String?
    ) {
        // With all three null there is neither a conversation nor a message to show.
        if(messageRaw == null && messageSerialized == null && conversationIdInput == null) return

        try {
            val rootComponent = context.rootComponent()
            val database = rootComponent.database

            // The raw message's conversation wins over the passed id; for example, a message in
            // conversation "c1" with input "c2" shows "c1".
            val effectiveConversationId =  messageRaw?.conversation ?: conversationIdInput
            val targetConversation =  effectiveConversationId?.let {
                database.conversationDao().findById(it)
            }

            // An unknown or missing conversation leaves the history empty, so at most the incoming
            // message is shown.
            val messageHistory =  targetConversation?.let {
                database.messageDao().getMessagesWithSender(it.id)
            } ?: emptyList()

            val currentUser = context.rootComponent().taxonomyCache.getUser().value
            // bMe becomes the MessagingStyle user; its key is the uid so later lookups by key map
            // the user's own messages to it.
            val bMe = currentUser?.let {
                val personBuilder = Person.Builder()
                personBuilder.setName(currentUser.fullName)
                personBuilder.setKey(currentUser.uid)
                currentUser.profileImageUrl?.let {
                    try {
                        // future.get() waits for the bitmap; clear then releases Glide's request.
                        // A failed load only logs, and the Person is still built without an icon.
                        val imageFuture = Glide.with(context).asBitmap().load(it).circleCrop().submit()
                        personBuilder.setIcon(
                            IconCompat.createWithBitmap(imageFuture.get())
                        )
                        Glide.with(context).clear(imageFuture)
                    } catch (ex: Throwable) {
                        Log.e("NotificationsManager", "Error loading image for notification")
                    }
                }
                personBuilder.build()
            }

            // bPeople caches Person objects by uid key, seeded with the current user, so each
            // sender is built and its avatar loaded at most once per call.
            val bPeople = mutableListOf<Person>()
            bMe?.let {
                bPeople += it
            }

            var toName : String? = null
            var fromPicUrl : String? = null
            val bPeopleCoreUsers = mutableListOf<ContactProfile>()
            targetConversation?.let {
                // Group chats take title and large icon from the conversation's JSON properties;
                // personal chats take them from the first history sender that is not the current
                // user.
                if(targetConversation.type == ConversationType.GROUP) {
                    // Null properties leave toName and fromPicUrl null, so the notification has no
                    // title and no large icon.
                    val propertiesJson = it.properties?.let { properties ->
                        MoshiHelper.getMoshi().adapter<Map<String, Any>>(RawJsonUtils.mapType).fromJson(properties)
                    }
                    if(propertiesJson != null) {
                        // Falls back to the members of the conversation's profile collection
                        toName = RawJsonUtils.valueAt(propertiesJson, "name").castTo(String::class.java, false)
                            ?: database.profileDao().getProfilesByCollectionId(it.profileCollectionId)
                                .map { profile -> profile.fullName }
                                .joinToString()
                        // Group image URL, used later as the large icon without circle cropping.
                        fromPicUrl = RawJsonUtils.valueAt(propertiesJson, "image").castTo(String::class.java, false)
                    }
                } else {
                    bPeopleCoreUsers += messageHistory
                        .mapNotNull { it.senderProfile }

                    // If currentUser is null the comparison is against null, so the first sender
                    // with a uid is chosen; if every message is the user's own, title and picture
                    // stay null.
                    val otherUser = bPeopleCoreUsers.firstOrNull {
                        it.uid != currentUser?.uid
                    }
                    toName = otherUser?.fullName
                    fromPicUrl = otherUser?.picture
                }
            }

            val bMessages = mutableListOf<NotificationCompat.MessagingStyle.Message>()
            // Messages are added to the style in the reverse of the order the DAO returns them.
            messageHistory.reversed().forEach {
                it.senderProfile?.let { senderProfile ->
                    if(bPeople.none { person -> person.key == senderProfile.uid }) {
                        val personBuilder = Person.Builder()
                        personBuilder.setKey(senderProfile.uid)
                        personBuilder.setName(senderProfile.fullName)
                        senderProfile.picture?.let { picture ->
                            try {
                                val imageFuture = Glide.with(context).asBitmap().load(picture).circleCrop().submit()
                                personBuilder.setIcon(
                                    IconCompat.createWithBitmap(imageFuture.get())
                                )
                                Glide.with(context).clear(imageFuture)
                            } catch (ex: Throwable) {
                                Log.e("NotificationsManager", "Error loading image for notification")
                            }
                        }
                        bPeople += personBuilder.build()
                    }
                }

                // Messages whose sender has no profile are skipped; return@forEach acts like
                // continue here.
                val sender = bPeople.firstOrNull { person ->
                    it.senderProfile?.uid == person.key
                } ?: return@forEach

                bMessages.add(
                    NotificationCompat.MessagingStyle.Message(
                        it.message.message,
                        it.message.cdate?.time ?: return@forEach,
                        sender
                    )
                )
            }

            // The incoming message is only added when it is not part of the stored history yet
            messageRaw?.let {
                // Checking ids keeps a message that was already saved from appearing twice.
                if(messageHistory.none { history -> history.message.id == it.id }) {
                    val from = it.from
                    // A message without a sender id is added with a null sender.
                    val sender = if(from == null) {
                        null
                    } else {
                        // Sender is resolved in order: a Person already in bPeople, then the
                        // stored profile for that uid, then the name in the serialized payload's
                        // context.sender. With firstName "Ann" and lastName missing, listOfNotNull
                        // gives "Ann".
                        bPeople.firstOrNull { bPerson -> bPerson.key == it.from }
                            ?: database.profileDao().getProfileByUid(from)?.let { coreProfile ->
                                val personBuilder = Person.Builder()
                                personBuilder.setKey(coreProfile.uid)
                                personBuilder.setName(coreProfile.fullName)
                                coreProfile.picture?.let { picture ->
                                    try {
                                        val imageFuture = Glide.with(context).asBitmap().load(picture).circleCrop().submit()
                                        personBuilder.setIcon(
                                            IconCompat.createWithBitmap(imageFuture.get())
                                        )
                                        Glide.with(context).clear(imageFuture)
                                    } catch (ex: Throwable) {
                                        Log.e("NotificationsManager", "Error loading image for notification")
                                    }
                                }
                                personBuilder.build()
                            }
                            ?: messageSerialized?.let { data ->
                                (RawJsonUtils.valueAt(data, "context").castTo(Map::class.java, true) as Map<String, Any>?)?.let { contextData ->
                                    (RawJsonUtils.valueAt(contextData, "sender").castTo(Map::class.java, true) as Map<String, Any>?)?.let { senderData ->
                                        val senderName = listOfNotNull(
                                            RawJsonUtils.valueAt(senderData, "firstName").castTo(String::class.java, true),
                                            RawJsonUtils.valueAt(senderData, "lastName").castTo(String::class.java, true)
                                        ).joinToString(" ")
                                        // This Person has no key, so it is not added to bPeople
                                        // and matches no later lookup.
                                        Person.Builder().setName(senderName).build()
                                    }
                                }
                            }
                    }

                    bMessages.add(
                        NotificationCompat.MessagingStyle.Message(
                            it.message,
                            it.cdate.time,
                            sender
                        )
                    )
                }
            }

            // With no cached user the style falls back to a plain "Me" name.
            val notificationStyle = if(bMe != null) {
                NotificationCompat.MessagingStyle(bMe)
            } else {
                NotificationCompat.MessagingStyle("Me")
            }
            notificationStyle.conversationTitle = toName
            // False for personal chats and when the conversation was not found.
            notificationStyle.isGroupConversation = targetConversation?.type == ConversationType.GROUP

            bMessages.forEach {
                notificationStyle.addMessage(it)
            }

            // Request code is the conversation id's hash, so each conversation gets its own
            // PendingIntent; a missing id uses 0. FLAG_ONE_SHOT lets it fire only once.
            val pendingIntent : PendingIntent?
            Intent(context, CoreActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The extras tell CoreActivity to open this conversation.
                putExtra("pushNotificationTag", "chat")
                putExtra("CONVERSATION_ID", effectiveConversationId)
            }.let {
                pendingIntent = PendingIntent.getActivity(
                    context,
                    (effectiveConversationId?.hashCode() ?: 0),
                    it,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }

            // Messenger channel, separate from channelId used by showLocalNotification.
            val notificationChannel : String = context.getString(R.string.messenger_notification_channel_id)

            val notificationSound: Uri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, notificationChannel).apply {
                    setSound(notificationSound)
                    setSmallIcon(R.drawable.notificationicon)
                    setCategory("msg")
                    setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    setGroup("ChatNotifications")
                    setColor(context.resources.getColor(R.color.colorPrimary, context.theme))

                    setStyle(notificationStyle)

                    setAutoCancel(true)
                    setContentIntent(pendingIntent)

                    // The large icon is circle cropped only for PERSONAL chats; group images keep
                    // their shape.
                    if(fromPicUrl != null) {
                        try {
                            val imageFuture = Glide.with(context).asBitmap()
                                .load(fromPicUrl).apply {
                                    if(targetConversation?.type == ConversationType.PERSONAL)
                                        circleCrop()
                                }
                                .submit()
                            setLargeIcon(imageFuture.get())
                            Glide.with(context).clear(imageFuture)
                        } catch (ex: Throwable) {
                            Log.e("NotificationsManager", "Error loading image for notification")
                        }
                    }
                }

            val currentUserUid = currentUser?.uid
            // The reply action needs a known user and conversation; a found conversation implies
            // effectiveConversationId is non-null, which the !! below relies on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                currentUserUid != null &&
                targetConversation != null) {
                val replyLabel: String =
                    context.getString(R.string.notification_reply_button_label).uppercase()
                // Typed reply text is stored under KEY_TEXT_REPLY in the broadcast's RemoteInput
                // results; no preset choices, free text only.
                val replyRemoteInput: RemoteInput = RemoteInput.Builder(KEY_TEXT_REPLY).run {
                    setLabel(replyLabel)
                    setChoices(null)
                    setAllowFreeFormInput(true)
                    build()
                }

                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
                // same request code, so the reply always carries the current uid.
                val replyActionPendingIntent = PendingIntent.getBroadcast(
                    context.applicationContext,
                    effectiveConversationId!!.hashCode(),
                    createReplyIntent(effectiveConversationId, currentUserUid),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                replyActionPendingIntent.let {
                    val replyLabel: String =
                        context.getString(R.string.notification_reply_button_label).uppercase()
                    val actionBuilder: NotificationCompat.Action.Builder =
                        NotificationCompat.Action.Builder(
                            null,
                            replyLabel,
                            it
                        )

                    actionBuilder.addRemoteInput(replyRemoteInput)

                    val replyMarkReadActionButton: NotificationCompat.Action =
                        actionBuilder.build()
                    notificationBuilder.addAction(
                        replyMarkReadActionButton
                    )
                }
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Creating a channel that already exists keeps the settings the user chose, so doing
            // it before every notify is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(
                        notificationChannel,
                        "Messages",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )

                notificationChannel.setShowBadge(true)

                notificationManager.createNotificationChannel(
                    notificationChannel
                )
            }

            // Same id per conversation replaces its earlier notification; without a conversation
            // id the message id's hash is used, else 0.
            notificationManager.notify(
                effectiveConversationId?.hashCode() ?: messageRaw?.id?.hashCode() ?: 0,
                notificationBuilder.build()
            )
        } catch (ex: Throwable) {
            // Database, parsing or cast failures end here, logged without details of the
            // exception.
            Log.e("NotificationsManager", "Error making chat notification")
        }
    }

    /**
     * Posts a low-priority text notification, optionally with sound and a progress bar, and
     * returns the id used.
     */
    fun showLocalNotification(localNotification: LocalNotification): Int {
        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        // Priority applies below O; on O and later the channel importance of LOW governs.
        notificationBuilder.priority = NotificationCompat.PRIORITY_LOW

        notificationBuilder.setSmallIcon(R.drawable.notificationicon)
        notificationBuilder.setContentTitle(localNotification.title)
        notificationBuilder.setContentText(localNotification.message)

        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(localNotification.message)

        // BigTextStyle lets the full message show when expanded, while the content text shows one
        // line.
        notificationBuilder.setStyle(bigText)
        notificationBuilder.setAutoCancel(true)

        localNotification.contentIntent?.let {
            notificationBuilder.setContentIntent(it)
        }

        if (localNotification.playSound) {
            notificationBuilder.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            )
        }

        if (localNotification.showProgress) {
            // Max is 100, so progress is a percentage: 40 draws a bar 40% full. false means a
            // determinate bar.
            notificationBuilder.setProgress(
                100, localNotification.progress, false
            )
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    channelId, "Local Notifications", NotificationManager.IMPORTANCE_LOW
                )

            // Local notifications do not show a launcher badge.
            notificationChannel.setShowBadge(false)

            notificationManager.createNotificationChannel(
                notificationChannel
            )
        }

        // A given id is reused, so posting again with id 5 updates notification 5; otherwise a
        // random hash is used. The returned id is what cancelNotification needs.
        val notificationId = localNotification.notificationId ?: UUID.randomUUID().hashCode()
        notificationManager.notify(notificationId, notificationBuilder.build())
        return notificationId
    }

    fun cancelNotification(notificationId: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes the notification posted under this id; an unknown id does nothing.
        notificationManager.cancel(notificationId)
    }

    /**
     * Builds the explicit broadcast intent for the inline reply, carrying the conversation and the
     * uid of the user replying.
     */
    fun createReplyIntent(
        conversationId: String?,
        bindOnBehalfUid: String?
    ): Intent {
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even if it is in the
        // stopped state.
        return Intent(context, ReplyMessageBroadcastReceiver::class.java)
            .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            .setAction("reply_action")
            .putExtra("CONVERSATION_ID", conversationId)
            .putExtra("SENDER_ID", bindOnBehalfUid)
    }

    companion object {
        /**
         * RemoteInput result key shared by the reply action and whatever reads the reply.
         */
        const val KEY_TEXT_REPLY = "key_text_reply"
    }
}
