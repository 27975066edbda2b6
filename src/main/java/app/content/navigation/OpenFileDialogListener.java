/*
 * Dialog button handler for a finished file work item. On click it clears the notification whose
 * id is the work UUID's hashCode. It then publishes a StartIntentAction that views the file with
 * its resolved MIME type and a read grant.
 */
package app.content.navigation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.work.WorkInfo;

import app.notification.LocalNotificationsManager;

import java.util.UUID;

import com.renmetix.androidcore.content.ContentViewModel;

/**
 * Dialog click handler that cancels the work's notification and opens the file
 * the work reported under "FILE_URI".
 */

public final class OpenFileDialogListener implements DialogInterface.OnClickListener
{

    public final ContentViewModel activityHolder;

    public final UUID fileWorkId;

    public final WorkInfo workInfo;

    public OpenFileDialogListener(ContentViewModel contentViewModel, UUID uuid, WorkInfo workInfo)
    {
        activityHolder = contentViewModel;
        fileWorkId = uuid;
        this.workInfo = workInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // The notification id is derived as fileWorkId.hashCode(), so it must equal the id the
        // notification was posted under for the cancel to take effect.
        new LocalNotificationsManager(activityHolder.getAppComponents().context).cancelNotification(fileWorkId.hashCode());
        Uri path = Uri.parse(workInfo.getOutputData().getString("FILE_URI"));
        if(path != null)
        {
            Intent intent = new Intent("android.intent.action.VIEW");

            // The MIME type comes from the content resolver, so viewer apps are matched by the
            // file's type; getType may return null for content it cannot type.
            intent.setDataAndType(path, activityHolder.getAppComponents().context.getContentResolver().getType(path));

            // The read grant lets the receiving viewer app read the content Uri for this launch.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The intent is not started here: it is published as a StartIntentAction, so an
            // observer holding an activity launches it.
            activityHolder.getAppComponents().session.publishLogout(new StartIntentAction(intent));
        }
    }
}
