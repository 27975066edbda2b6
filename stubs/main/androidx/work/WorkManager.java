// Stand-in for androidx.work.WorkManager (androidx.work, not served): the members the app calls; the work is
// done by androidx.work.impl.WorkManagerImpl.
package androidx.work;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;
import java.util.UUID;

public abstract class WorkManager {
    protected WorkManager() {
    }

    public static WorkManager getInstance(Context context) {
        return WorkManagerImpl.getInstance(context);
    }

    public abstract void enqueue(WorkRequest workRequest);

    public abstract void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy,
            OneTimeWorkRequest work);

    public abstract LiveData<WorkInfo> getWorkInfoByIdLiveData(UUID id);

    public abstract LiveData<List<WorkInfo>> getWorkInfosByTagLiveData(String tag);

    public abstract void pruneWork();
}
