/*
 * Click action that rebuilds the poll's items through buildItems(false); it keeps no state beyond
 * the poll content.
 */
package app.polls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.View;

public final class DismissClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final PollContent holder;

    public Unit invoke(View view) {
        if (view != null) {
            this.holder.buildItems(false);
            return Unit.INSTANCE;
        }
        // A null view throws instead of rebuilding.
        Intrinsics.throwParameterIsNullException("view");
        throw null;
    }

    public DismissClickHandler(PollContent pollContent) {
        super(1);
        this.holder = pollContent;
    }
}
