/*
 * Wraps one non-null owner object so that it prints as Empty[owner]; e_2 builds its two shared
 * instances of this class around the LOCKED and UNLOCKED symbols.
 */
package l.a.s2;

import a0.v.c.Intrinsics;

import app.text.StringHelpers;

public final class a {
    public final Object a_5;

    public a(Object owner) {
        if (owner == null) {
            Intrinsics.g("locked");
            throw null;
        }
        this.a_5 = owner;
    }

    @Override
    public String toString() {
        return StringHelpers.newBuilderWith("Empty[").append(this.a_5).append(']').toString();
    }
}
