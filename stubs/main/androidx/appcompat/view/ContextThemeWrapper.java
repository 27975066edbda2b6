// Stand-in for androidx.appcompat.view.ContextThemeWrapper (appcompat, not served by Maven Central),
// which Glide's DrawableDecoderCompat uses to load a drawable with a given theme.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
