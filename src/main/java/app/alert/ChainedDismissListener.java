/*
 * Positive-button listener for the alert that DialogBuilderAction builds. It closes the dialog,
 * then forwards to the show action's listener if one was given.
 */
package app.alert;

import android.content.DialogInterface;

public final class ChainedDismissListener implements DialogInterface.OnClickListener {
    public final DialogBuilderAction parent;

    public ChainedDismissListener(DialogBuilderAction parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        dialog.dismiss();
        DialogInterface.OnClickListener clickListener = this.parent.showAction.clickListener;
        if (clickListener != null) {
            // Index 1 is passed whatever index the button reported.
            clickListener.onClick(dialog, 1);
        }
    }
}
