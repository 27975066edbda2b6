// Holder a0.v.c.Reflection: kotlin.jvm.internal.Reflection as the shrunk build calls it (short member names); hands on to the real Reflection.
package a0.v.c;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public final class Reflection {
    private Reflection() {
    }

    /** getOrCreateKotlinClass */
    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    /** getOrCreateKotlinPackage */
    public static KDeclarationContainer b(Class javaClass, String moduleName) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinPackage(javaClass, moduleName);
    }
}
