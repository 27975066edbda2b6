// Stand-in for androidx.vectordrawable.graphics.drawable.Animatable2Compat (androidx.vectordrawable, not served):
// Glide's GifDrawable implements it, so Glide's registry needs it to load, and tells its callbacks when a GIF ends.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface Animatable2Compat extends Animatable {
    abstract class AnimationCallback {
        public void onAnimationEnd(Drawable drawable) {
        }
    }
}
