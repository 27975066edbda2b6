/*
 * Two-argument callback over MediaImagePage values: kind 0 (ZERO) returns what Intrinsics.a gives
 * for the two pages' mediaItem fields, while kind 1 (ONE) returns TRUE for any two non-null pages.
 */
package unnamed;

import app.media.MediaImagePage;

import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueComparator extends Lambda implements Function2 {
    public static final ValueComparator ZERO = new ValueComparator(0);
    public static final ValueComparator ONE = new ValueComparator(1);
    public final int kind;

    public ValueComparator(int i) {
        super(2);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Only kinds 0 and 1 are handled; others throw NullPointerException.
                throw null;
            }
            MediaImagePage oldItem = (MediaImagePage) obj;
            MediaImagePage newItem = (MediaImagePage) obj2;
            // Both pages must be non-null; a null one ends in throw null after Intrinsics.g.
            if (oldItem == null) {
                Intrinsics.g("oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.g("newItem");
                throw null;
            }
            // Kind 1 looks at no field, so any two non-null pages match; only kind 0 tells pages
            // apart.
            return Boolean.TRUE;
        }
        MediaImagePage oldItem = (MediaImagePage) obj;
        MediaImagePage newItem = (MediaImagePage) obj2;
        if (oldItem == null) {
            Intrinsics.g("oldItem");
            throw null;
        }
        if (newItem == null) {
            Intrinsics.g("newItem");
            throw null;
        }
        return Intrinsics.a(oldItem.mediaItem, newItem.mediaItem);
    }
}
