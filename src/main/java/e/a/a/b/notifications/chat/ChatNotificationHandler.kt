/*
 * Handles a chat push payload by taking the "message" entry of the data map, re-serializing it to
 * JSON and parsing it as a Message. The parsed message is passed to a MessengerClient, which
 * stores it if new, and a local notification may follow. Which client is used depends on whether
 * isAppReady holds for the service.
 */
package e.a.a.b.notifications.chat

import android.util.Log
import app.client.RetrofitClient
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.messenger2.MessengerClient
import app.notification.LocalNotificationsManager
import app.core.appComponent as getAppComponent
import app.json.toJson
import com.renmetix.androidcore.engine.messenger.json.Message
import com.renmetix.androidcore.engine.notifications.fcm.CoreFirebaseMessagingService

class ChatNotificationHandler(private val service: CoreFirebaseMessagingService,
                              private val data: Map<String, Any>) {

    suspend fun handle() {
        val context = service.applicationContext
        val appComponent = context.getAppComponent()
        // When this lookup or conversion yields null, the handler returns before any parsing or
        // storing.
        val message = RawJsonUtils.valueAt(data, "message")
            .castTo(Map::class.java, true)?.toJson() ?: return
        // Parse, store and notification errors are caught here and logged instead of propagating
        // to the messaging service.
        kotlin.runCatching {
            // A null parse result returns from handle without storing or notifying.
            val servicesMessage = MoshiHelper.getMoshi().adapter(Message::class.java).fromJson(message)
                ?: return

            // If isAppReady holds, a new client is built on a fresh Retrofit client over the app
            // database; otherwise the client held by viewModels is reused.
            val messengerClient = if (CoreFirebaseMessagingService.isAppReady(service)) {
                val apiClient = appComponent
                    .apiClient
                val retrofitClient = RetrofitClient.createClient(
                    appComponent.syncManager, apiClient,
                    appComponent.prefs, refreshToken = false
                )
                MessengerClient.create(
                    retrofitClient, appComponent.database
                )

            } else {
                appComponent.viewModels.messengerClient
            }

            messengerClient.storeMessageIfNew(servicesMessage)

            // The readiness check runs again here, so the notification is shown only when the app
            // is ready, and always after the message has been stored.
            if (CoreFirebaseMessagingService.isAppReady(service)) {
                LocalNotificationsManager(context).showChatNotification(servicesMessage, data, null)
            }
        }.onFailure { e -> Log.e("FCMMessagingService", "Error handling chat message", e) }
    }
}
