package app.alert;

import a0.v.c.Intrinsics;

import android.content.DialogInterface;

import app.observe.ActivityCallback;

public final class DialogShowAction implements ActivityCallback {
    public final DialogHelper helper;
    public final DialogInterface.OnClickListener clickListener;
    public final AlertParams params;

    public DialogShowAction(DialogHelper dialogHelper, AlertParams params, DialogInterface.OnClickListener onClickListener) {
        this.helper = dialogHelper;
        this.params = params;
        this.clickListener = onClickListener;
    }

    @Override
    public final void run(w.o.d.e_2 activity) {
        if (activity == null) {
            Intrinsics.g("activity");
            throw null;
        }
        DialogBuilderAction dialogBuilderAction = new DialogBuilderAction(this);
        w.b.k.d.a builder = new w.b.k.d.a(activity);
        dialogBuilderAction.invoke(builder);
        builder.a().show();
    }
}
