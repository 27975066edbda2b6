package app.alert;

import a0.Unit;
import a0.v.b.Function1;
import a0.v.c.Intrinsics;
import a0.v.c.Lambda;

import androidx.appcompat.app.AlertController;

public final class DialogBuilderAction extends Lambda implements Function1<w.b.k.d.a, Unit> {
    public final DialogShowAction showAction;

    public DialogBuilderAction(DialogShowAction showAction) {
        super(1);
        this.showAction = showAction;
    }

    @Override
    public final Unit invoke(w.b.k.d.a builder) {
        if (builder == null) {
            Intrinsics.g("$receiver");
            throw null;
        }
        AlertController.b alertParams = builder.a;
        alertParams.m = false;
        AlertParams params = this.showAction.params;
        alertParams.f = params.getTitle();
        alertParams.h = params.getMessage();
        String confirm = params.getConfirm();
        ChainedDismissListener chainedDismissListener = new ChainedDismissListener(this);
        AlertController.b buttonParams = builder.a;
        buttonParams.i = confirm;
        buttonParams.j = chainedDismissListener;
        String cancel = this.showAction.params.getCancel();
        if (cancel != null) {
            DialogDismissListener dialogDismissListener = DialogDismissListener.DISMISS;
            AlertController.b cancelParams = builder.a;
            cancelParams.k = cancel;
            cancelParams.l = dialogDismissListener;
        }
        return Unit.INSTANCE;
    }
}
