/*
 * Handles incoming Firebase Cloud Messaging data messages and routes them by their "tag" entry. A
 * "chat" message carries a JSON payload in "data"; its "chatData" map is passed to
 * ChatNotificationHandler on a background coroutine. Every other message becomes a system
 * notification built from "message" and "title", and tapping it opens CoreActivity with the whole
 * RemoteMessage attached. The notificationIds counter supplies both the PendingIntent request code
 * and the notification id. New push tokens are published through the companion's tokenData
 * LiveData.
 */
package com.renmetix.androidcore.engine.notifications.fcm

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
import androidx.lifecycle.MutableLiveData
import e.a.a.b.notifications.chat.ChatNotificationHandler
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.json.castTo
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.CoreApplication
import e.d.a.b.c.q.BindingAdapters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class CoreFirebaseMessagingService:FirebaseMessagingService() {

    /**
     * Starts at 0 for each service instance, so ids begin again from 0 whenever the system creates
     * the service anew.
     */
    internal val notificationIds:AtomicInteger = AtomicInteger(0)

    override fun onMessageReceived(remoteMessage:RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {

        }

        // When "tag" is missing the value is null, so untagged messages take the default
        // notification path.
        val tag = if (remoteMessage.data.containsKey("tag")) remoteMessage.data["tag"] else null
        when (tag) {
            "chat" -> {
                if (remoteMessage.data.containsKey("data")) {
                    remoteMessage.data["data"]?.let { json ->
                        // the chat payload is a raw JSON object carried in the "data" field
                        val adapter = MoshiHelper.getMoshi().adapter<Any>(RawJsonUtils.mapType)
                        (adapter.fromJson(json) as Map<String,Any?>?)?.let { data ->
                            RawJsonUtils.valueAt(data, "chatData").castTo<Map<String, Any>>(true)?.let { chatData ->
                                CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                                    // The scope is created per message on the IO dispatcher with a
                                    // SupervisorJob, and nothing here cancels it.
                                    ChatNotificationHandler(this@CoreFirebaseMessagingService, chatData).handle()
                                }
                                return
                            }
                        }
                    }
                }
                // Reached whenever a step in the chain yields null: no "data" entry, a payload
                // that does not parse to a map, or no usable "chatData". The return above skips
                // this log on success. Malformed JSON makes fromJson throw instead of reaching
                // this line.
                Log.e("FCMMessagingService", "message has chat tag but no chatData found")
            }
            else -> {
                if (remoteMessage.data.containsKey("message")) {
                    if (remoteMessage.data["message"] != null) {
                        val messageBody = remoteMessage.data["message"]
                        val notificationTitle = remoteMessage.data["title"]

                        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
                        // CLEAR_TOP brings an existing CoreActivity to the front and removes the
                        // activities above it.
                        val intent = Intent(this, CoreActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("pushNotificationTag", "default")
                        // RemoteMessage is Parcelable, so the full message travels to CoreActivity
                        // together with the "default" tag.
                        intent.putExtra("pushNotificationPayload", remoteMessage)
                        // This get and the getAndIncrement below read the same counter value. For
                        // example, the first notification of this instance uses 0 for both and the
                        // next uses 1. Distinct request codes keep a separate PendingIntent per
                        // notification rather than one being updated.
                        val pendingIntent = PendingIntent.getActivity(this, notificationIds.get(), intent, // the request code: the id notify takes below
                                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

                        val channelId = getString(R.string.default_notification_channel_id)

                        // May be null. On Android O and later, the channel's sound settings take
                        // the place of this value.
                        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                                .setSmallIcon(R.drawable.notificationicon)
                                .setContentTitle(notificationTitle)
                                .setContentText(messageBody)
                                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent)

                        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                        // notification channels are required since Android O
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Creating a channel with an id that already exists keeps the settings
                            // the user chose for it, so running this for every message does not
                            // reset them.
                            val channel = NotificationChannel(channelId,
                                    "Default",
                                    NotificationManager.IMPORTANCE_DEFAULT)
                            channel.setShowBadge(true)
                            notificationManager.createNotificationChannel(channel)
                        }

                        // getAndIncrement returns the id used as the request code and then
                        // advances the counter, so a later notification does not replace this one.
                        notificationManager.notify(notificationIds.getAndIncrement(), notificationBuilder.build())
                    }
                } else {
                    Log.e("FCMMessagingService", "notification contains no message")
                }
            }
        }
    }

    override fun onNewToken(newToken:String) {
        Log.d("FCMMessagingService", "Refreshed token")
        // Publishes only when the token differs from the value currently held, so a repeated token
        // does not notify observers.
        if(newToken != tokenData.value) {
            BindingAdapters.updateValue(tokenData, newToken)
        }
    }

    companion object {
        /** The latest push token, shared with the activity. */
        val tokenData: MutableLiveData<String> = MutableLiveData()

        /**
         * Reads the application's enabled flag. The cast throws ClassCastException if the
         * application is not a CoreApplication.
         */
        fun isAppReady(service:CoreFirebaseMessagingService):Boolean {
            return (service.application as CoreApplication).enabled
        }
    }
}
