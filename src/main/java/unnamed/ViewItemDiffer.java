/*
 * Two-argument TableItem callback: kind 0 (ZERO) returns oldItem.canMerge(newItem), kind 1 (ONE)
 * returns oldItem.canHandle(newItem).
 */
package unnamed;

import app.table.TableItem;

import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewItemDiffer extends Lambda implements Function2 {
    public static final ViewItemDiffer ZERO = new ViewItemDiffer(0);
    public static final ViewItemDiffer ONE = new ViewItemDiffer(1);
    public final int kind;

    public ViewItemDiffer(int i) {
        super(2);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind throws NullPointerException here.
                throw null;
            }
            TableItem oldItem = (TableItem) obj;
            TableItem newItem = (TableItem) obj2;
            // Both items must be non-null; each null check ends in throw null, so canHandle and
            // canMerge only see real items.
            if (oldItem == null) {
                Intrinsics.g("oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.g("newItem");
                throw null;
            }
            return oldItem.canHandle(newItem);
        }
        TableItem oldItem = (TableItem) obj;
        TableItem newItem = (TableItem) obj2;
        if (oldItem == null) {
            Intrinsics.g("oldItem");
            throw null;
        }
        if (newItem == null) {
            Intrinsics.g("newItem");
            throw null;
        }
        return oldItem.canMerge(newItem);
    }
}
