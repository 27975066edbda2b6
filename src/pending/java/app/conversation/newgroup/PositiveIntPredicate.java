package app.conversation.newgroup;

public final class PositiveIntPredicate extends a0.v.c.i implements a0.v.b.l_2<Integer, Boolean> {
    public static final PositiveIntPredicate INSTANCE = new PositiveIntPredicate();

    public PositiveIntPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return Boolean.valueOf(((Number) value).intValue() > 0);
    }
}
