/*
 * Contract: a suspending owner call, a plain owner call, a boolean query.
 */
package l.a.s2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface b {
    Object a(Object owner, Continuation<? super Unit> continuation);

    void b(Object owner);

    boolean c();
}
