package l.a.s2;

import a0.Unit;
import a0.s.Continuation;

public interface b {
    Object a(Object owner, Continuation<? super Unit> continuation);

    void b(Object owner);

    boolean c();
}
