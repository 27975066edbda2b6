package app.notification

import android.app.PendingIntent

/**
 * Data model for a local notification.
 *
 * @param id ID of the notification.
 * @param title The title of the notification.
 * @param message The body text of the notification.
 * @param contentIntent An optional PendingIntent to be fired when the notification is tapped.
 * @param progress The current progress value.
 * @param showProgress Whether to display a progress bar.
 * @param playSound Whether to play a sound.
 */
data class LocalNotification(
    val notificationId: Int?,
    val title: String?,
    val message: String,
    val contentIntent: PendingIntent? = null,
    val progress: Int = 0,
    val showProgress: Boolean = false,
    val playSound: Boolean = false,

)
