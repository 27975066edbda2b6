package app.theme;

import a0.v.c.Intrinsics;
import android.graphics.Typeface;

public final class FontSpec {
    public final Typeface typeface;
    public final int weight;
    public final float size;

    /**
     * A null font throws before any field is set. Weight and size are not checked.
     */
    public FontSpec(Typeface font, int weight, float fontSize) {
        if (font == null) {
            Intrinsics.throwParameterIsNullException("font");
        }

        this.typeface = font;
        this.weight = weight;
        this.size = fontSize;
    }
}
