/*
 * Wraps NewGroupConversationViewModel.createAndOpenConversation as a one-argument function object
 * bound to a given view model, so it can be passed where a function from View to Unit is expected.
 * invoke casts its argument to View and forwards it to the bound view model. The name, owner and
 * JVM signature methods describe that bound method for Kotlin reflection.
 */
package app.conversation.newgroup;

import kotlin.Unit;

import a0.v.c.Intrinsics;
import a0.v.c.Reflection;

import android.view.View;
import app.messenger.group.create.NewGroupConversationViewModel;

import app.observe.CoroutineScopes;

import e.d.a.b.c.q.d;

import kotlinx.coroutines.Dispatchers;

import w.b.k.o;

public final class CreateConversationFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public CreateConversationFunction(NewGroupConversationViewModel newGroupViewModel) {
        // Arity 1, with the view model stored as the bound receiver that invoke reads back through
        // this.receiver.
        super(1, newGroupViewModel);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-View argument fails here with ClassCastException. A null argument takes the branch
        // below, which passes the name p1 to Intrinsics.g and then runs throw null.
        View view = (View) p1;
        if (view != null) {
            ((NewGroupConversationViewModel) this.receiver).createAndOpenConversation(view);
            return Unit.INSTANCE;
        }
        Intrinsics.g("p1");
        throw null;
    }

    @Override
    public final String getName() {
        return "createAndOpenConversation";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.a(NewGroupConversationViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "createAndOpenConversation(Landroid/view/View;)V";
    }
}
