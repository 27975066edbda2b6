/*
 * One-argument View callback: for a non-null view it calls navigateUp on the object d.V0 returns
 * for that view, then returns Unit.
 */
package app.conversation.newgroup;

import kotlin.Unit;

import a0.v.c.Intrinsics;

import android.view.View;

import e.d.a.b.c.q.d;

public final class NavigateBackClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Stateless, so this single shared instance is used for every call.
     */
    public static final NavigateBackClickHandler INSTANCE = new NavigateBackClickHandler();

    public NavigateBackClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        View view = (View) it;
        if (view != null) {
            d.V0(view).navigateUp();
            return Unit.INSTANCE;
        }
        Intrinsics.g("it");
        throw null;
    }
}
