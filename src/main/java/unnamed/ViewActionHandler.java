/*
 * Click handler that passes a non-null view to the presenter's properties: kind 0 opens settings
 * with params, kind 1 opens post editing with the presenter and params, and kind 2 opens the
 * people finder with the presenter alone. A null view ends in throw null after Intrinsics.g, and
 * an unknown kind throws NullPointerException.
 */
package unnamed;

import app.article.detail.Context2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import java.util.Map;

public final class ViewActionHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    /**
     * Cast to Context2 on each call; every kind reads its properties, so a wrong type fails only
     * when the click runs.
     */
    public final Object presenter;
    /**
     * Read by kinds 0 and 1, which cast it to Map; kind 2 never reads it.
     */
    public final Object params;

    public ViewActionHandler(int i, Object obj, Object obj2) {
        super(1);
        this.kind = i;
        this.presenter = obj;
        this.params = obj2;
    }

    @Override
    public final Unit invoke(View obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    // Kinds outside 0 to 2 throw NullPointerException.
                    throw null;
                } else if (((View) obj) != null) {
                    ((Context2) this.presenter).getProperties().openPeopleFinder((View) obj, (Context2) this.presenter);
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.g("view");
                    throw null;
                }
            } else if (((View) obj) != null) {
                ((Context2) this.presenter).getProperties().openEditPost((View) obj, (Context2) this.presenter, (Map) this.params);
                return Unit.INSTANCE;
            } else {
                Intrinsics.g("view");
                throw null;
            }
        } else if (((View) obj) != null) {
            ((Context2) this.presenter).getProperties().openSettings((View) obj, (Map) this.params);
            return Unit.INSTANCE;
        } else {
            Intrinsics.g("view");
            throw null;
        }
    }
}
