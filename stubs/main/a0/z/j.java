// Holder a0.z.j: the shrunk build's name for kotlin.text.StringsKt; each member hands on to the real function.
package a0.z;

import kotlin.text.StringsKt;

public final class j {
    private j() {
    }

    /** toIntOrNull */
    public static Integer N(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** trim(CharSequence) */
    public static CharSequence P(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** trimIndent */
    public static String Q(String text) {
        return StringsKt.trimIndent(text);
    }

    /** isBlank */
    public static boolean o(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** prependIndent */
    public static String s(String text, String indent) {
        return StringsKt.prependIndent(text, indent);
    }

    /** replace$default(String, char, char, ignoreCase, mask): bit 4 defaults ignoreCase to false. */
    public static String z(String text, char oldChar, char newChar, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldChar, newChar, (mask & 4) != 0 ? false : ignoreCase);
    }
}
