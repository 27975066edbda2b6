/*
 * Takes two CellItem values and returns a Boolean from one of two checks chosen by kind: ZERO
 * (kind 0) asks hasSameContents and ONE (kind 1) asks isSameItem, each called on the old item with
 * the new one.
 */
package unnamed;

import app.grid.CellItem;

import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionItemDiffer extends Lambda implements Function2 {
    public static final CollectionItemDiffer ZERO = new CollectionItemDiffer(0);
    public static final CollectionItemDiffer ONE = new CollectionItemDiffer(1);
    public final int kind;

    public CollectionItemDiffer(int i) {
        super(2);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        if (kind != 0) {
            // An unknown kind cannot reach either check; throw null raises NullPointerException.
            if (kind != 1) {
                throw null;
            }
            CellItem oldItem = (CellItem) obj;
            CellItem newItem = (CellItem) obj2;
            // Neither argument may be null; each null check ends in throw null after Intrinsics.g,
            // so no check method runs with a null.
            if (oldItem == null) {
                Intrinsics.g("oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.g("newItem");
                throw null;
            }
            return oldItem.isSameItem(newItem);
        }
        CellItem oldItem = (CellItem) obj;
        CellItem newItem = (CellItem) obj2;
        if (oldItem == null) {
            Intrinsics.g("oldItem");
            throw null;
        }
        if (newItem == null) {
            Intrinsics.g("newItem");
            throw null;
        }
        return oldItem.hasSameContents(newItem);
    }
}
