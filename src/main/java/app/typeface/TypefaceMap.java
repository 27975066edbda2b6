/*
 * Mutable registry from font name to Typeface. LinkedHashMap keeps the entries in insertion order.
 */
package app.typeface;

import android.graphics.Typeface;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TypefaceMap {
    public final Map<String, Typeface> typefaces = new LinkedHashMap<>();
}
