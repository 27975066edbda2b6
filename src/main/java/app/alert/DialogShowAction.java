/*
 * Runs once an activity is available. It keeps the helper, the params and an optional listener,
 * fills a new builder for that activity through DialogBuilderAction, then creates and shows the
 * dialog. DialogHelper.show publishes instances of it.
 */
package app.alert;

import a0.v.c.Intrinsics;

import android.content.DialogInterface;

import app.observe.ActivityCallback;

public class DialogShowAction implements ActivityCallback {
    public final DialogHelper helper;
    public final DialogInterface.OnClickListener clickListener;
    public final AlertParams params;

    public DialogShowAction(DialogHelper dialogHelper, AlertParams params, DialogInterface.OnClickListener onClickListener) {
        this.helper = dialogHelper;
        this.params = params;
        this.clickListener = onClickListener;
    }

    @Override
    public final void onActivity(androidx.fragment.app.FragmentActivity activity) {
        if (activity == null) {
            Intrinsics.g("activity");
            throw null;
        }
        DialogBuilderAction dialogBuilderAction = new DialogBuilderAction(this);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // invoke fills the builder before create() reads it, so this order must hold.
        dialogBuilderAction.invoke(builder);
        builder.create().show();
    }
}
