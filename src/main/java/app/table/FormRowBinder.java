/*
 * Binds a table section row by setting the section as the ItemBinding4's item; one stateless
 * INSTANCE is shared.
 */
package app.table;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.binding.ItemBinding4;

public final class FormRowBinder extends Lambda<Unit> implements Function3<ItemBinding4, TableSection, TableSection, Unit> {
    public static final FormRowBinder INSTANCE = new FormRowBinder();

    public FormRowBinder() {
        super(3);
    }

    @Override
    public final Unit invoke(ItemBinding4 binding, TableSection item, TableSection tableSection) {
        if (binding == null) {
            Intrinsics.g("binding");
            throw null;
        }
        if (item == null) {
            Intrinsics.g("item");
            throw null;
        }
        // The third argument is never checked or used; only binding and item matter.
        binding.setItem(item);
        return Unit.INSTANCE;
    }
}
