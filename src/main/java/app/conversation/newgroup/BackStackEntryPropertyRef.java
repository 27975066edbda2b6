/*
 * Describes a no-argument property reference named backStackEntry, reporting its name, signature
 * and an owner container built from NavGraphViewModelLazyKt and a module name. Reading a value
 * through it always throws.
 */
package app.conversation.newgroup;

import a0.v.c.Reflection;

public final class BackStackEntryPropertyRef extends kotlin.jvm.internal.PropertyReference0 {
    /**
     * Shared single instance; the class holds no per-instance state, so every caller can use this
     * one object.
     */
    public static final kotlin.reflect.KProperty0 INSTANCE = new BackStackEntryPropertyRef();

    @Override
    public String getName() {
        return "backStackEntry";
    }

    @Override
    public kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.b(androidx.navigation.NavGraphViewModelLazyKt.class, "navigation-fragment-ktx_release");
    }

    @Override
    public String getSignature() {
        return "<v#0>";
    }

    // A local delegated property has no value to read through its reference
    @Override
    public Object get() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }
}
