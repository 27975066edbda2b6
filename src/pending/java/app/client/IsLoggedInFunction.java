package app.client;

import kotlin.jvm.internal.FunctionReference;
import a0.v.c.y_2;

import app.auth.AuthSession;

import kotlin.jvm.functions.Function0;

public final class IsLoggedInFunction extends FunctionReference implements Function0<Boolean> {

    @Override
    public Boolean invoke() {
        return ((AuthSession)this.receiver).isLoggedIn();
    }

    @Override
    public final String getName() {
        return "isLoggedIn";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return y_2.a(AuthSession.class);
    }

    @Override
    public final String getSignature() {
        return "isLoggedIn()Z";
    }

    public IsLoggedInFunction(AuthSession session) {
        super(0, session);
    }
}
