/*
 * Click action for one poll answer. If the poll can still be submitted, it starts
 * SubmitAnswerCoroutine with the poll content and the answer index. Otherwise it shows the
 * already-filled form alert with the poll's strings.
 */
package app.polls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;
import a0.v.c.k;
import android.view.View;
import app.alert.AlertParams;
import app.alert.DialogHelper;
import java.util.Map;
import app.insert.poll.PollInsert2;
import kotlinx.coroutines.GlobalScope;

public final class ClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final PollContent holder;
    public final double position;

    public Unit invoke(View view) {
        if (view != null) {
            PollContent pollContent = this.holder;
            // position is held as a double and truncated: 2.0 gives answer 2, and a fraction such
            // as 2.9 also gives 2.
            int selected = (int) this.position;
            PollInsert2 poll = pollContent.getPoll();
            if (poll.canSubmit()) {
                k.M(GlobalScope.INSTANCE, null, null, new SubmitAnswerCoroutine(pollContent, selected), 3, null);
            } else {
                pollContent.context.getPreferences().show(AlertParams.Factory.formAlreadyFilled(pollContent.getStrings()), null);
            }
            return Unit.INSTANCE;
        }
        // A null view is rejected with Kotlin's parameter-null exception.
        Intrinsics.throwParameterIsNullException("view");
        throw null;
    }

    public ClickHandler(double d, Map map, PollContent pollContent) {
        super(1);
        this.holder = pollContent;
        this.position = d;
    }
}
