/*
 * A zero-argument Kotlin function reference bound to one AuthSession: invoke calls that session's
 * isLoggedIn and boxes the result as a Boolean, while getName, getSignature and getOwner supply
 * the metadata that Kotlin reflection reads.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import a0.v.c.Reflection;

import app.auth.AuthSession;

public final class IsLoggedInFunction extends FunctionReference implements Function0 {
    public IsLoggedInFunction(AuthSession authSession) {
        super(0, authSession);
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(((AuthSession) this.receiver).isLoggedIn());
    }

    @Override
    public final String getName() {
        return "isLoggedIn";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.a(AuthSession.class);
    }

    @Override
    public final String getSignature() {
        // A JVM method descriptor: no parameters and a boolean return value.
        return "isLoggedIn()Z";
    }
}
