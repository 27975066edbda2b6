// Stand-in for androidx.appcompat.content.res.AppCompatResources (appcompat, not served by Maven
// Central): loads a drawable with the context's theme.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
