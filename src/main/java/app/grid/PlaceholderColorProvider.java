/*
 * Creates a new ColorDrawable from the owning IconSwipeCallback's textColor on every invocation,
 * so callers never share one drawable instance.
 */
package app.grid;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.ColorDrawable;

public final class PlaceholderColorProvider extends Lambda<ColorDrawable> implements Function0<ColorDrawable> {
    public final IconSwipeCallback owner;

    public PlaceholderColorProvider(IconSwipeCallback iconSwipeCallback) {
        super(0);
        this.owner = iconSwipeCallback;
    }

    @Override
    public ColorDrawable invoke() {
        return new ColorDrawable(this.owner.textColor);
    }
}
