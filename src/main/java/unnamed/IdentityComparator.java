/*
 * Compares two TableSection values by kind: kind 0 (ZERO) is true only when both arguments are the
 * very same instance, and kind 1 (ONE) returns whatever Intrinsics.a gives for the two sections.
 */
package unnamed;

import app.table.TableSection;

import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdentityComparator extends Lambda implements Function2 {
    public static final IdentityComparator ZERO = new IdentityComparator(0);
    public static final IdentityComparator ONE = new IdentityComparator(1);
    public final int kind;

    public IdentityComparator(int i) {
        super(2);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // A kind outside 0 and 1 throws NullPointerException.
                throw null;
            }
            TableSection oldItem = (TableSection) obj;
            TableSection newItem = (TableSection) obj2;
            // Neither section may be null; each null check is followed by throw null, so no
            // comparison runs.
            if (oldItem == null) {
                Intrinsics.g("oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.g("newItem");
                throw null;
            }
            return Intrinsics.a(oldItem, newItem);
        }
        TableSection oldItem = (TableSection) obj;
        TableSection newItem = (TableSection) obj2;
        if (oldItem == null) {
            Intrinsics.g("oldItem");
            throw null;
        }
        if (newItem == null) {
            Intrinsics.g("newItem");
            throw null;
        }
        // Reference comparison: two distinct section objects with identical data give false.
        return oldItem == newItem;
    }
}
