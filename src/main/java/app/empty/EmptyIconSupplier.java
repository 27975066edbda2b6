/*
 * Supplies the bundled empty-search image to a lazy value. SearchEmptyState uses the one shared
 * instance, and every call builds a new resource.
 */
package app.empty;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.theme.LocalImageResource;

public final class EmptyIconSupplier extends Lambda implements Function0 {
    public static final EmptyIconSupplier instance = new EmptyIconSupplier();

    public EmptyIconSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LocalImageResource("empty_search.png", null, 2, null);
    }
}
