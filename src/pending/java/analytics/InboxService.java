package analytics;

import a0.Unit;
import a0.s.Continuation;

import com.renmetix.androidcore.engine.analytics.InboxUpdate;

import f0.l0.l_2;

public interface InboxService {
    @l_2("inbox.py")
    Object postInboxUpdate(@f0.l0.a InboxUpdate update, Continuation<? super Unit> continuation);
}
