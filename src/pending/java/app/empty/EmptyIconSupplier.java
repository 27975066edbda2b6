package app.empty;

import a0.v.b.a;
import a0.v.c.i;

import app.theme.LocalImageResource;

public final class EmptyIconSupplier extends i implements a<LocalImageResource> {
    public static final EmptyIconSupplier instance = new EmptyIconSupplier();

    public EmptyIconSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LocalImageResource("empty_search.png", null, 2, null);
    }
}
