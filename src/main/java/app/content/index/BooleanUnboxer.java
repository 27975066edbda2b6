/*
 * Turns a boxed Boolean into its primitive value and boxes it again; IndexViewModel maps the
 * refreshing state through it to build loading.
 */
package app.content.index;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanUnboxer extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
    public static final BooleanUnboxer INSTANCE = new BooleanUnboxer();

    public BooleanUnboxer() {
        super(1);
    }

    @Override
    public Boolean invoke(Boolean bool) {
        // A null input throws here, because booleanValue is called on it directly.
        return bool.booleanValue();
    }
}
