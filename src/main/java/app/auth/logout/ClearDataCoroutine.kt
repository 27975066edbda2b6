/*
 * Wipes the user's local state. It clears the saved user and the token preference, empties every
 * Room table in one transaction, and recreates an empty cache directory. It also prunes finished
 * WorkManager work and cancels the app's notifications.
 */
package app.auth.logout

import android.app.NotificationManager
import android.content.Context
import androidx.core.content.edit
import androidx.room.withTransaction
import androidx.work.impl.WorkManagerImpl
import app.notification.LocalNotificationsManager

internal suspend fun clearData(cleaner: AuthDependencies) {
    cleaner.settings.saveUser(null)

    cleaner.storage.prefs.edit {
        putString(cleaner.storage.tokenKey, null)
    }

    cleaner.database.withTransaction {
        cleaner.database.clearAllTables()
    }

    cleaner.cacheDir.deleteRecursively()
    // deleteRecursively removes the directory itself, so it is created again empty.
    cleaner.cacheDir.mkdir()

    WorkManagerImpl.getInstance(cleaner.context).pruneWork()

    val notificationsManager = LocalNotificationsManager(cleaner.context)
    val notificationManager =
        notificationsManager.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancelAll()
}
