/*
 * Resolves a font name to a Typeface through a shared TypefaceMap. Names with no entry yield null,
 * as Map.get returns.
 */
package app.typeface;

import android.graphics.Typeface;

public final class FontLookup {
    public final TypefaceMap registry;

    /**
     * The map is read at call time, so entries added after construction are visible.
     */
    public final Typeface getTypeface(String str) {
        return registry.typefaces.get(str);
    }

    public FontLookup(TypefaceMap typefaceMap) {
        this.registry = typefaceMap;
    }
}
