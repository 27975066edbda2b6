package app.conversation.newgroup;

import a0.Unit;

import a0.v.c.Intrinsics;

import android.view.View;

import e.d.a.b.c.q.d;

public final class NavigateBackClickHandler extends a0.v.c.i implements a0.v.b.l_2<View, Unit> {
    public static final NavigateBackClickHandler INSTANCE = new NavigateBackClickHandler();

    public NavigateBackClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        View view = (View) it;
        if (view != null) {
            d.V0(view).k();
            return Unit.a;
        }
        Intrinsics.g("it");
        throw null;
    }
}
