package app.alert;

import a0.v.c.Intrinsics;

import android.content.DialogInterface;

import app.core.SessionHolder;

public final class DialogHelper {
    public final SessionHolder host;

    public DialogHelper(SessionHolder host) {
        this.host = host;
    }

    public static void showWithDefaults$default(DialogHelper dialogHelper, AlertParams alertParams, DialogInterface.OnClickListener onClickListener, int i) {
        // The given listener is ignored; the dialog is always shown without one.
        dialogHelper.show(alertParams, null);
    }

    /**
     * Nothing is shown here. The action is handed to the host, and the dialog is built only in the
     * action's onActivity.
     */
    public final void show(AlertParams params, DialogInterface.OnClickListener clickListener) {
        if (params == null) {
            Intrinsics.g("params");
            throw null;
        }
        this.host.publishLogout(new DialogShowAction(this, params, clickListener));
    }

    /** Shows [params] without a click listener. */
    public final void show(AlertParams params) {
        show(params, null);
    }

    /** Static forms the callers use: show with the helper, and the defaults bridge. */
    public static void show(DialogHelper dialogHelper, AlertParams params) {
        dialogHelper.show(params, null);
    }

    /**
     * Bit 2 of mask drops the listener. Mask 2 shows with none, and mask 0 passes the given one
     * on.
     */
    public static void showAlert(DialogHelper dialogHelper, AlertParams params, DialogInterface.OnClickListener onClickListener, int mask) {
        dialogHelper.show(params, (mask & 2) != 0 ? null : onClickListener);
    }

    /** The show action under the name its Kotlin and Java callers use. */
    public static final class DialogShowAction extends app.alert.DialogShowAction {
        public DialogShowAction(DialogHelper dialogHelper, AlertParams params, DialogInterface.OnClickListener onClickListener) {
            super(dialogHelper, params, onClickListener);
        }
    }
}
