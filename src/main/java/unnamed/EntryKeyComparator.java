/*
 * Two-argument ArticleCell callback: ZERO (kind 0) reports whether the two cells' article ids are
 * equal under ==, while ONE (kind 1) hands both article objects to Intrinsics.a and returns what
 * it gives.
 */
package unnamed;

import app.article.cell.ArticleCell;

import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryKeyComparator extends Lambda implements Function2 {
    public static final EntryKeyComparator ZERO = new EntryKeyComparator(0);
    public static final EntryKeyComparator ONE = new EntryKeyComparator(1);
    public final int kind;

    public EntryKeyComparator(int i) {
        super(2);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Unknown kinds throw NullPointerException and compare nothing.
                throw null;
            }
            ArticleCell oldItem = (ArticleCell) obj;
            ArticleCell newItem = (ArticleCell) obj2;
            // Null items are refused: throw null follows the Intrinsics.g call, so the method
            // never returns for them.
            if (oldItem == null) {
                Intrinsics.g("oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.g("newItem");
                throw null;
            }
            return Intrinsics.a(oldItem.getArticle(), newItem.getArticle());
        }
        ArticleCell oldItem = (ArticleCell) obj;
        ArticleCell newItem = (ArticleCell) obj2;
        if (oldItem == null) {
            Intrinsics.g("oldItem");
            throw null;
        }
        if (newItem == null) {
            Intrinsics.g("newItem");
            throw null;
        }
        // Kind 0 looks at ids alone; every other article field is ignored.
        return oldItem.getArticle().getId() == newItem.getArticle().getId();
    }
}
