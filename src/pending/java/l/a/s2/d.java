/*
 * Holds an expected state object d, a mutex e and a descriptor f; b returns i.a when the mutex's
 * _state no longer matches d, and null while it still does.
 */
package l.a.s2;

import a0.v.c.Intrinsics;

import l.a.a.i;
import l.a.a.j;
import l.a.m;

public final class d extends j.a {
    public final Object d;
    public final c e;
    public final Object f;

    public d(j node, j next, Object owner, m token, c.a state, c mutex, Object desc) {
        super(next);
        this.d = state;
        this.e = mutex;
        this.f = desc;
    }

    @Override
    public Object b(Object affected) {
        j node = (j) affected;
        // A null affected node ends in throw null after Intrinsics.g.
        if (node == null) {
            Intrinsics.g("affected");
            throw null;
        }
        // Reference comparison: the result is null only while _state is the very object stored in
        // d, so an equal but distinct state still gives i.a.
        return (this.e._state == this.d ? 1 : 0) == 0 ? i.a : null;
    }
}
