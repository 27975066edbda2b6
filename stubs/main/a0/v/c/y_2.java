// Holder a0.v.c.y (y_2 in the decompiled tree): the shrunk build's name for kotlin.jvm.internal.Reflection; hands on to it.
package a0.v.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class y_2 {
    private y_2() {
    }

    /** getOrCreateKotlinClass */
    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
