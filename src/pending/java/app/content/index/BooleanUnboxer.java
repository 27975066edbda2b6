package app.content.index;

import a0.v.b.Function1;
import a0.v.c.Lambda;

public final class BooleanUnboxer extends Lambda implements Function1<Boolean, Boolean> {
    public static final BooleanUnboxer INSTANCE = new BooleanUnboxer();

    public BooleanUnboxer() {
        super(1);
    }

    @Override
    public Boolean invoke(Boolean bool) {
        return bool.booleanValue();
    }
}
