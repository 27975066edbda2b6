package app.conversation.newgroup;

import kotlin.Unit;

import a0.v.c.Intrinsics;

import android.view.View;

import app.content.navigation.ContentNavigation;

import com.renmetix.albertschweitzer.R;

import e.d.a.b.c.q.d;

public final class NavigateToGroupPropertiesClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<View, Unit> {
    public final NewGroupViewModel.InitialStateFactory stateFactory;

    public NavigateToGroupPropertiesClickHandler(NewGroupViewModel.InitialStateFactory stateFactory) {
        super(1);
        this.stateFactory = stateFactory;
    }

    @Override
    public Object invoke(Object it) {
        View view = (View) it;
        if (view != null) {
            d.V0(view).h(R.id.to_new_group_properties, ContentNavigation.BundleFactory.buildBundle(ContentNavigation.bundleFactory, this.stateFactory.args, null, 2));
            return Unit.INSTANCE;
        }
        Intrinsics.g("it");
        throw null;
    }
}
