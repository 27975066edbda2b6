// Holder a0.v.c.h: the shrunk build's name for kotlin.jvm.internal.Intrinsics (Kotlin <=1.3 members); each member hands on to the real Intrinsics.
package a0.v.c;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    private h() {
    }

    /** throwParameterIsNullException(name): the caller found the non-null parameter null. */
    public static void g(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkExpressionValueIsNotNull */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** throwNpe */
    public static void f() {
        Intrinsics.throwNpe();
    }
}
