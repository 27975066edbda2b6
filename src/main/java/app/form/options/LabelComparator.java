/*
 * Orders PreferenceOption items by passing their labels to d.r0; any element that is not a
 * PreferenceOption fails the cast.
 */
package app.form.options;

import java.util.Comparator;

public final class LabelComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return e.d.a.b.c.q.d.r0(((PreferenceOption) t).label, ((PreferenceOption) t2).label);
    }
}
