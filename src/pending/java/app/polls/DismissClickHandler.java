package app.polls;

import a0.Unit;
import a0.v.b.Function1;
import a0.v.c.Intrinsics;
import a0.v.c.Lambda;
import android.view.View;

public final class DismissClickHandler extends Lambda implements Function1<View, Unit> {
    public final PollContent holder;

    public Unit invoke(View view) {
        if (view != null) {
            this.holder.buildItems(false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("view");
        throw null;
    }

    public DismissClickHandler(PollContent pollContent) {
        super(1);
        this.holder = pollContent;
    }
}
