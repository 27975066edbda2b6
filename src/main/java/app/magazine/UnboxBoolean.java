/*
 * Function that unboxes and reboxes a Boolean, so the value is kept but a null argument throws
 * NullPointerException. instance is a shared singleton.
 */
package app.magazine;

public final class UnboxBoolean extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<Boolean, Boolean> {

    public static final UnboxBoolean instance = new UnboxBoolean();

    public UnboxBoolean() {
        super(1);
    }

    @Override // a0.v.b.l_2
    public Boolean invoke(Boolean bool) {
        return Boolean.valueOf(bool.booleanValue());
    }
}
