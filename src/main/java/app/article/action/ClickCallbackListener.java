/*
 * Adapts a Kotlin one-argument function to an Android click listener that calls the function with
 * the clicked view on every click.
 */
package app.article.action;

import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;

import android.view.View;

public final class ClickCallbackListener implements View.OnClickListener {
    public final Function1 callback;

    public ClickCallbackListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onClick(View view) {
        // The callback's return value is only passed to Intrinsics.b with a label and is not used
        // further.
        Intrinsics.b(this.callback.invoke(view), "invoke(...)");
    }
}
