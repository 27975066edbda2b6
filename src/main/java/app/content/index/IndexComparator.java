/*
 * Orders pairs whose first element is an Insert by that insert's index; combineContexts sorts its
 * insert and cell pairs with it.
 */
package app.content.index;

import kotlin.Pair;

import app.insert.Insert;

import java.util.Comparator;

public final class IndexComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return e.d.a.b.c.q.d.r0(((Insert) ((Pair) t).getFirst()).getIndex(), ((Insert) ((Pair) t2).getFirst()).getIndex());
    }
}
