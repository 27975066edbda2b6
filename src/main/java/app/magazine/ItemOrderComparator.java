/*
 * Compares two pairs whose first element is an Insert by passing both Inserts' index values to a
 * helper; the second elements of the pairs play no part.
 */
package app.magazine;

import java.util.Comparator;

import app.insert.Insert;

public final class ItemOrderComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return e.d.a.b.c.q.d.r0(((Insert) ((kotlin.Pair) t).getFirst()).getIndex(), ((Insert) ((kotlin.Pair) t2).getFirst()).getIndex());
    }
}
