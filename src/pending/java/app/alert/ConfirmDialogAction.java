package app.alert;

import a0.v.c.Intrinsics;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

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
    public final void run(androidx.fragment.app.FragmentActivity activity) {
        if (activity == null) {
            Intrinsics.g("activity");
            throw null;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        AlertController.b alertParams = builder.a;
        alertParams.m = true;
        alertParams.f = this.params.getTitle();
        alertParams.q = this.params.getOptions();
        alertParams.s = this.clickListener;
        String cancel = this.params.getCancel();
        DialogDismissListener dialogDismissListener = DialogDismissListener.DISMISS_ALT;
        AlertController.b cancelParams = builder.a;
        cancelParams.k = cancel;
        cancelParams.l = dialogDismissListener;
        builder.create().show();
    }
}
