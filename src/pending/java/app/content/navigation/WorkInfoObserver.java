package app.content.navigation;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.UUID;

public final class WorkInfoObserver<T> implements Observer
{

    public final UUID workId;

    public final WorkOwner workOwner;

    public WorkInfoObserver(UUID uuid, WorkOwner workOwner)
    {
        this.workId = uuid;
        this.workOwner = workOwner;
    }

    @Override
    public void onChanged(Object obj)
    {
        WorkInfo it = (WorkInfo) obj;
        e.d.a.b.c.q.d.i(workOwner.this$0.workObservers, new kotlin.Pair<>(workId, it));
    }
}
