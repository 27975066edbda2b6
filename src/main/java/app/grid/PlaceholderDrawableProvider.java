/*
 * Supplies the owner's icon drawable, resolved with the owner's context and tinted with the
 * owner's swipeFlags value. When getDefaultDrawable returns null, the null is returned untinted.
 */
package app.grid;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.Drawable;

public final class PlaceholderDrawableProvider extends Lambda<Drawable> implements Function0<Drawable> {
    public final IconSwipeCallback owner;

    public PlaceholderDrawableProvider(IconSwipeCallback iconSwipeCallback) {
        super(0);
        this.owner = iconSwipeCallback;
    }

    @Override
    public Drawable invoke() {
        Drawable drawable = this.owner.icon.getDefaultDrawable(this.owner.context);
        if (drawable != null) {
            drawable.setTint(this.owner.swipeFlags);
        }
        return drawable;
    }
}
