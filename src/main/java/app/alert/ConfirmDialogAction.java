/*
 * Shows a cancelable list dialog once an activity is handed over. The title, option items and item
 * listener come from the stored menu params and listener, and a negative button carries the
 * params' cancel text.
 */
package app.alert;

import a0.v.c.Intrinsics;

import android.content.DialogInterface;



import app.observe.ActivityCallback;

public final class ConfirmDialogAction implements ActivityCallback {
    public final DialogHelper helper;
    public final DialogInterface.OnClickListener clickListener;
    public final AlertMenuParams params;

    public ConfirmDialogAction(DialogHelper dialogHelper, AlertMenuParams params, DialogInterface.OnClickListener clickListener) {
        this.helper = dialogHelper;
        this.params = params;
        this.clickListener = clickListener;
    }

    @Override
    public final void onActivity(androidx.fragment.app.FragmentActivity activity) {
        // A null activity ends in a throw before any builder is made.
        if (activity == null) {
            Intrinsics.g("activity");
            throw null;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        DialogParams alertParams = new DialogParams(builder);
        // Marked cancelable, unlike the plain alert that DialogBuilderAction builds, which sets
        // this false.
        alertParams.mCancelable = true;
        alertParams.mTitle = this.params.getTitle();
        alertParams.mItems = this.params.getOptions();
        alertParams.mOnClickListener = this.clickListener;
        String cancel = this.params.getCancel();
        DialogDismissListener dialogDismissListener = DialogDismissListener.DISMISS_ALT;
        DialogParams cancelParams = alertParams;
        cancelParams.mNegativeButtonText = cancel;
        cancelParams.mNegativeButtonListener = dialogDismissListener;
        // apply is called only after every field is set and before create(), so the builder is
        // created from the full set of values.
        alertParams.apply();
        builder.create().show();
    }
}
