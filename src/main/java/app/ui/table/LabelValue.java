/*
 * Pairs a display label with a value of any type, and both are checked for null on construction.
 */
package app.ui.table;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LabelValue
{
    public final String label;
    public final Object value;

    public LabelValue(@NotNull String label, @NotNull Object value)
    {
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.label = label;
        this.value = value;
    }

    @Override
    @NotNull
    public String toString()
    {
        // Only the label is returned, so two pairs with the same label print alike whatever their
        // values.
        return label;
    }
}
