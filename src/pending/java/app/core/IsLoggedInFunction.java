package app.core;

import a0.v.b.Function0;
import a0.v.c.FunctionReference;
import a0.v.c.Reflection;

import app.auth.AuthSession;

public final class IsLoggedInFunction extends FunctionReference implements Function0<Boolean> {
    public IsLoggedInFunction(AuthSession authSession) {
        super(0, authSession);
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(((AuthSession) this.f_3).isLoggedIn());
    }

    @Override
    public final String a() {
        return "isLoggedIn";
    }

    @Override
    public final a0.x.c i() {
        return Reflection.a(AuthSession.class);
    }

    @Override
    public final String k() {
        return "isLoggedIn()Z";
    }
}
