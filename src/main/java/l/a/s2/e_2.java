/*
 * Holds three named symbols, two a wrappers built on them, and a factory that creates a kotlinx
 * MutexImpl with the given initial locked flag.
 */
package l.a.s2;

import kotlinx.coroutines.internal.Symbol;

public final class e_2 {
    public static final Symbol a = new Symbol("UNLOCK_FAIL");
    public static final Symbol b = new Symbol("LOCKED");
    public static final Symbol c = new Symbol("UNLOCKED");
    /**
     * Static fields are initialized in textual order, so b and c must stay above d and e; moved
     * below, they would still be null here and a's constructor would take its null path.
     */
    public static final a d = new a(e_2.b);
    public static final a e = new a(e_2.c);

    public static final kotlinx.coroutines.sync.Mutex a(boolean locked) {
        return new kotlinx.coroutines.sync.MutexImpl(locked);
    }
}
