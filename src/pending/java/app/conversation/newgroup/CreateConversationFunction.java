package app.conversation.newgroup;

import a0.Unit;

import a0.v.c.Intrinsics;
import a0.v.c.Reflection;

import android.view.View;

import app.observe.CoroutineScopes;

import e.d.a.b.c.q.d;

import l.a.v0;

import w.b.k.o;

public final class CreateConversationFunction extends a0.v.c.g implements a0.v.b.l_2<View, Unit> {
    public CreateConversationFunction(NewGroupViewModel newGroupViewModel) {
        super(1, newGroupViewModel);
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        if (view != null) {
            NewGroupViewModel viewModel = (NewGroupViewModel) this.f_3;
            d.i(viewModel.isLoading, Boolean.TRUE);
            a0.v.c.k.M(o.F0(viewModel), o.F0(viewModel).e().plus(CoroutineScopes.contextOf(v0.c)), null, new CreateConversationCoroutine(viewModel, view, null), 2, null);
            return Unit.a;
        }
        Intrinsics.g("p1");
        throw null;
    }

    @Override
    public final String a() {
        return "createAndOpenConversation";
    }

    @Override
    public final a0.x.c i() {
        return Reflection.a(NewGroupViewModel.class);
    }

    @Override
    public final String k() {
        return "createAndOpenConversation(Landroid/view/View;)V";
    }
}
