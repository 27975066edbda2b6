package app.conversation.newgroup;

import a0.v.c.Reflection;

public final class BackStackEntryPropertyRefCopy extends a0.v.c.j {
    public static final a0.x.f INSTANCE = new BackStackEntryPropertyRefCopy();

    @Override
    public String a() {
        return "backStackEntry";
    }

    @Override
    public a0.x.c i() {
        return Reflection.b(w.t.l_2.class, "navigation-fragment-ktx_release");
    }

    @Override
    public String k() {
        return "<v#0>";
    }
}
