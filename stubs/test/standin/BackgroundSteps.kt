// Launcher plumbing (test scope): the device's part in background jobs: a push delivered to the manifest's messaging service, a notification tapped, a link opened.
package standin

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.engine.notifications.fcm.CoreFirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

object BackgroundSteps {
  /** Delivers a push data message to the manifest's messaging service, as Firebase does. */
  fun push(data: Map<String, String>) {
    val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
    data.forEach { (k, v) -> intent.putExtra(k, v) }
    Robolectric.buildService(CoreFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
  }

  /** Delivers a chat push as the messenger's server sends it: tag "chat", the message under data.chatData.message. */
  fun pushChat(conversation: String, from: String, text: String) {
    val message = mapOf("id" to "push-" + System.nanoTime(), "conversation" to conversation, "from" to from,
      "cdate" to Backend.iso(java.util.Date()), "message" to text, "status" to true, "type" to "text")
    push(mapOf("tag" to "chat", "data" to Json.write(mapOf("chatData" to mapOf("message" to message)))))
  }

  /** Hands a new push token to the manifest's messaging service, as Firebase does. */
  fun newToken(token: String) {
    val intent = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token)
    Robolectric.buildService(CoreFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
  }

  fun notifications(): List<Notification> {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    return shadowOf(manager).allNotifications
  }

  /** Taps [notification]: its content intent reaches the running CoreActivity (CLEAR_TOP: onNewIntent). */
  fun tap(controller: ActivityController<CoreActivity>, notification: Notification) {
    val intent = shadowOf(notification.contentIntent).savedIntent
    controller.newIntent(intent)
    Steps.settle(controller)
  }

  /** Waits (idling the main looper) until [done] holds; fails with [what] after [maxMillis]. */
  fun <T> await(what: String, maxMillis: Long = 20_000, done: () -> T?): T {
    val end = System.currentTimeMillis() + maxMillis
    while (true) {
      shadowOf(Looper.getMainLooper()).idle()
      done()?.takeIf { it != false }?.let { return it }
      if (System.currentTimeMillis() > end) error("timed out waiting for $what")
      Thread.sleep(50)
    }
  }
}
