/*
 * Dialog button listener with two shared instances, DISMISS (kind 0) and DISMISS_ALT (kind 1),
 * that behave the same: each closes the dialog it is attached to and ignores which button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener DISMISS = new DialogDismissListener(0);
    public static final DialogDismissListener DISMISS_ALT = new DialogDismissListener(1);
    public final int kind;

    public DialogDismissListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws NullPointerException instead of dismissing.
                throw null;
            } else {
                dialogInterface.dismiss();
                return;
            }
        }
        dialogInterface.dismiss();
    }
}
