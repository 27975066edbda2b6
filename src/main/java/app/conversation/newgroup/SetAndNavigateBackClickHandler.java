/*
 * View callback that first calls d.i with the view model's state holder and its initial state,
 * then calls navigateUp on the object d.V0 returns for the view.
 */
package app.conversation.newgroup;

import kotlin.Unit;

import a0.v.c.Intrinsics;

import android.view.View;
import app.messenger.group.create.NewGroupConversationViewModel;

import e.d.a.b.c.q.d;

public final class SetAndNavigateBackClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Held view model; on each call its state holder and initial state are read afresh.
     */
    public final NewGroupConversationViewModel viewModel;

    public SetAndNavigateBackClickHandler(NewGroupConversationViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object it) {
        View view = (View) it;
        if (view != null) {
            NewGroupConversationViewModel viewModel = this.viewModel;
            // Runs before navigateUp, so the state call is made while the current destination is
            // still shown.
            d.i(viewModel.getStateHolder(), viewModel.getInitialState());
            d.V0(view).navigateUp();
            return Unit.INSTANCE;
        }
        Intrinsics.g("it");
        throw null;
    }
}
