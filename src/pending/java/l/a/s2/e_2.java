package l.a.s2;

import l.a.a.s;

public final class e_2 {
    public static final s a = new s("UNLOCK_FAIL");
    public static final s b = new s("LOCKED");
    public static final s c = new s("UNLOCKED");
    public static final a d = new a(e_2.b);
    public static final a e = new a(e_2.c);

    public static final b a(boolean locked) {
        return new c(locked);
    }
}
