/*
 * Turns a progress value into display text by appending a percent sign to what R returns for it.
 * ProgressItem uses it to derive its progress text.
 */
package app.ui.table;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

/*  PercentFormatter - formats the progress as percent text
 *
 ****************************************************/
public final class PercentFormatter<I, O> implements Function<Double, String>
{

    @Override
    public final String apply(Double it)
    {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return a0.v.c.k.R(it) + "%";
    }
}
