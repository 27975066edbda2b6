package app.alert;

import android.content.DialogInterface;

/** Closes the dialog whose button was clicked (the cancel buttons of the alert dialogs). */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Both instances do the same thing; the private constructor makes these two the only ones.
     */
    public static final DialogDismissListener DISMISS = new DialogDismissListener();
    public static final DialogDismissListener DISMISS_ALT = new DialogDismissListener();

    private DialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        dialog.dismiss();
    }
}
