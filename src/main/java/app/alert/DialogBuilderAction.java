/*
 * Fills an AlertDialog.Builder for a DialogShowAction. The dialog is non-cancelable and gets the
 * params' title, message and confirm button, plus a cancel button only when cancel text exists.
 * The confirm button closes the dialog and then chains to the show action's listener through
 * ChainedDismissListener, which reaches it back through the parent field.
 */
package app.alert;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;



public final class DialogBuilderAction extends Lambda<Unit> implements Function1<androidx.appcompat.app.AlertDialog.Builder, Unit> {
    public final DialogShowAction showAction;

    public DialogBuilderAction(DialogShowAction showAction) {
        super(1);
        this.showAction = showAction;
    }

    @Override
    public final Unit invoke(androidx.appcompat.app.AlertDialog.Builder builder) {
        if (builder == null) {
            Intrinsics.g("$receiver");
            throw null;
        }
        DialogParams alertParams = new DialogParams(builder);
        alertParams.mCancelable = false;
        AlertParams params = this.showAction.params;
        alertParams.mTitle = params.getTitle();
        alertParams.mMessage = params.getMessage();
        String confirm = params.getConfirm();
        // Passing this lets the listener read showAction.clickListener at click time.
        ChainedDismissListener chainedDismissListener = new ChainedDismissListener(this);
        DialogParams buttonParams = alertParams;
        buttonParams.mPositiveButtonText = confirm;
        buttonParams.mPositiveButtonListener = chainedDismissListener;
        String cancel = this.showAction.params.getCancel();
        // A null cancel text leaves the dialog with the confirm button alone.
        if (cancel != null) {
            DialogDismissListener dialogDismissListener = DialogDismissListener.DISMISS;
            DialogParams cancelParams = alertParams;
            cancelParams.mNegativeButtonText = cancel;
            cancelParams.mNegativeButtonListener = dialogDismissListener;
        }
        alertParams.apply();
        return Unit.INSTANCE;
    }
}
