/*
 * Predicate on a Number that yields Boolean true only when its int value is above zero. For
 * example, 3 gives true, while 0, -1 and 0.5 give false, because 0.5 truncates to 0. A non-Number
 * argument throws ClassCastException.
 */
package app.conversation.newgroup;

public final class PositiveIntPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final PositiveIntPredicate INSTANCE = new PositiveIntPredicate();

    public PositiveIntPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return Boolean.valueOf(((Number) value).intValue() > 0);
    }
}
