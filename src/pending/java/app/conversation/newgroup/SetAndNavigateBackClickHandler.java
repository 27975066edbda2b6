package app.conversation.newgroup;

import kotlin.Unit;

import a0.v.c.Intrinsics;

import android.view.View;

import e.d.a.b.c.q.d;

public final class SetAndNavigateBackClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<View, Unit> {
    public final NewGroupViewModel viewModel;

    public SetAndNavigateBackClickHandler(NewGroupViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object it) {
        View view = (View) it;
        if (view != null) {
            NewGroupViewModel viewModel = this.viewModel;
            d.i(viewModel.stateHolder, viewModel.buildState());
            d.V0(view).k();
            return Unit.INSTANCE;
        }
        Intrinsics.g("it");
        throw null;
    }
}
