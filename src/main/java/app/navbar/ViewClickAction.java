/*
 * Click handler that hands a new job, holding itself and the clicked view, to a helper together
 * with the global coroutine scope. It does nothing else and always returns Unit.
 */
package app.navbar;

import android.view.View;
import app.article.detail.Context2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.GlobalScope;

public final class ViewClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Context2 screen;

    public ViewClickAction(Context2 screen) {
        super(1);
        this.screen = screen;
    }

    @Override
    public Unit invoke(View view) {
        a0.v.c.k.M(GlobalScope.INSTANCE, null, null, new FactoryCreateJob(this, view), 3, null);
        return Unit.INSTANCE;
    }
}
