/*
 * LiveData observer that tags each WorkInfo update with the work's UUID and forwards the pair to
 * the owner's shared workObservers stream. This lets one stream carry updates for several work
 * requests.
 */
package app.content.navigation;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.UUID;

import app.observe.LiveDataUpdates;
import com.renmetix.androidcore.content.ContentViewModel;

public final class WorkInfoObserver<T> implements Observer
{

    public final UUID workId;

    public final ContentViewModel workOwner;

    public WorkInfoObserver(UUID uuid, ContentViewModel workOwner)
    {
        this.workId = uuid;
        this.workOwner = workOwner;
    }

    @Override
    public void onChanged(Object obj)
    {
        // This is an unchecked cast, so the observed LiveData must emit WorkInfo values.
        WorkInfo it = (WorkInfo) obj;
        LiveDataUpdates.setOrPost(workOwner.getWorkObservers(), new kotlin.Pair<>(workId, it));
    }
}
