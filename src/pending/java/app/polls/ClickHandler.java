package app.polls;

import a0.Unit;
import a0.v.b.Function1;
import a0.v.c.Intrinsics;
import a0.v.c.Lambda;
import a0.v.c.k;
import android.view.View;
import app.alert.AlertParams;
import app.alert.DialogHelper;
import java.util.Map;
import l.a.i1;

public final class ClickHandler extends Lambda implements Function1<View, Unit> {
    public final PollContent holder;
    public final double position;

    public Unit invoke(View view) {
        if (view != null) {
            PollContent pollContent = this.holder;
            int selected = (int) this.position;
            Poll poll = pollContent.poll;
            if (poll.isOpen()) {
                k.M(i1.e, null, null, new SubmitAnswerCoroutine(pollContent, selected, null), 3, null);
            } else {
                DialogHelper.showAlert(pollContent.context.getDialogHost(), AlertParams.companion.fromMessage(pollContent.getAlertMessage()), null, 2);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("view");
        throw null;
    }

    public ClickHandler(double d, Map map, PollContent pollContent) {
        super(1);
        this.holder = pollContent;
        this.position = d;
    }
}
