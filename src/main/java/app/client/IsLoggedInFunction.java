/*
 * Adapts AuthSession.isLoggedIn into a no-argument Function0 so ConditionEvaluator can ask for the
 * login state; every invoke asks the session again and nothing is cached.
 */
package app.client;

import kotlin.jvm.internal.Lambda;
import a0.v.c.y_2;

import app.auth.AuthSession;

import kotlin.jvm.functions.Function0;

public final class IsLoggedInFunction extends Lambda<Boolean> implements Function0<Boolean> {

    public final AuthSession session;

    @Override
    public Boolean invoke() {
        return session.isLoggedIn();
    }

    /**
     * getName, getOwner and getSignature describe the wrapped isLoggedIn method by name and JVM
     * signature.
     */
    public final String getName() {
        return "isLoggedIn";
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return y_2.a(AuthSession.class);
    }

    public final String getSignature() {
        return "isLoggedIn()Z";
    }

    public IsLoggedInFunction(AuthSession session) {
        super(0);
        this.session = session;
    }
}
