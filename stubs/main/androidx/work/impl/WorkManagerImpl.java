// Stand-in for androidx.work.impl.WorkManagerImpl (androidx.work, not served): keeps each piece of work in
// memory (id, state, tags, output, progress, run attempt), runs its worker on a background executor once its
// constraints hold (the required network: ConnectivityManager's active network, rechecked when a network
// comes up), retries it with its backoff on Result.retry(), and keeps LiveData of its WorkInfo current.
package androidx.work.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.ProgressUpdater;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public class WorkManagerImpl extends WorkManager implements ProgressUpdater {
    private static final String TAG = "WM-WorkerWrapper";
    private static WorkManagerImpl instance;

    private final Context context;
    private final Configuration configuration;
    private final ScheduledExecutorService executor;
    private final Map<UUID, Work> works = new LinkedHashMap<>();
    private final Map<String, List<UUID>> uniqueWorks = new LinkedHashMap<>();
    private final List<InfoLiveData<?>> activeLiveData = new CopyOnWriteArrayList<>();
    private boolean networkCallbackRegistered;

    WorkManagerImpl(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
        AtomicInteger threads = new AtomicInteger();
        executor = Executors.newScheduledThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                runnable -> {
                    Thread thread = new Thread(runnable, "WM.task-" + threads.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
    }

    /** The instance for this application, configured by the Application when it is a Configuration.Provider. */
    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            Configuration configuration = appContext instanceof Configuration.Provider
                    ? ((Configuration.Provider) appContext).getWorkManagerConfiguration()
                    : new Configuration.Builder().build();
            instance = new WorkManagerImpl(appContext, configuration);
        }
        return instance;
    }

    @Override
    public void enqueue(WorkRequest workRequest) {
        Work work = new Work(workRequest);
        synchronized (this) {
            works.put(work.request.getId(), work);
        }
        changed();
        executor.execute(() -> tryToRun(work));
    }

    @Override
    public void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy, OneTimeWorkRequest work) {
        synchronized (this) {
            List<UUID> existing = uniqueWorks.get(uniqueWorkName);
            if (existing != null) {
                for (UUID id : existing) {
                    Work other = works.get(id);
                    if (other != null && !other.state.isFinished()) {
                        return;
                    }
                }
            }
            List<UUID> ids = new ArrayList<>();
            ids.add(work.getId());
            uniqueWorks.put(uniqueWorkName, ids);
        }
        enqueue(work);
    }

    @Override
    public LiveData<WorkInfo> getWorkInfoByIdLiveData(UUID id) {
        return new InfoLiveData<>(() -> {
            synchronized (this) {
                Work work = works.get(id);
                return work != null ? work.info() : null;
            }
        });
    }

    @Override
    public LiveData<List<WorkInfo>> getWorkInfosByTagLiveData(String tag) {
        return new InfoLiveData<>(() -> {
            synchronized (this) {
                List<WorkInfo> infos = new ArrayList<>();
                for (Work work : works.values()) {
                    if (work.request.getTags().contains(tag)) {
                        infos.add(work.info());
                    }
                }
                return infos;
            }
        });
    }

    /** Forgets all finished (succeeded or failed) work. */
    @Override
    public void pruneWork() {
        synchronized (this) {
            works.values().removeIf(work -> work.state.isFinished());
            for (Iterator<List<UUID>> it = uniqueWorks.values().iterator(); it.hasNext(); ) {
                List<UUID> ids = it.next();
                ids.removeIf(id -> !works.containsKey(id));
                if (ids.isEmpty()) {
                    it.remove();
                }
            }
        }
        changed();
    }

    @Override
    public ListenableFuture<Void> updateProgress(Context context, UUID id, Data data) {
        synchronized (this) {
            Work work = works.get(id);
            if (work == null || work.state != WorkInfo.State.RUNNING) {
                return Futures.immediateFuture(null);
            }
            work.progress = data;
        }
        changed();
        return Futures.immediateFuture(null);
    }

    private void tryToRun(Work work) {
        synchronized (this) {
            if (works.get(work.request.getId()) != work || work.state != WorkInfo.State.ENQUEUED) {
                return;
            }
            if (!constraintsMet(work.request)) {
                registerNetworkCallback();
                return;
            }
            work.state = WorkInfo.State.RUNNING;
            work.progress = Data.EMPTY;
        }
        changed();
        WorkerParameters params = new WorkerParameters(work.request.getId(), work.request.getInputData(),
                work.request.getTags(), work.runAttemptCount, this);
        ListenableFuture<ListenableWorker.Result> future;
        try {
            ListenableWorker worker = work.request.getWorkerClass()
                    .getDeclaredConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
            future = worker.startWork();
        } catch (Throwable t) {
            log(Log.ERROR, "Could not start worker " + work.request.getWorkerClass().getName(), t);
            finish(work, ListenableWorker.Result.failure());
            return;
        }
        future.addListener(() -> {
            ListenableWorker.Result result;
            try {
                result = future.get();
            } catch (Throwable t) {
                log(Log.ERROR, work + " failed because it threw an exception/error", t);
                result = ListenableWorker.Result.failure();
            }
            finish(work, result);
        }, executor);
    }

    private void finish(Work work, ListenableWorker.Result result) {
        log(Log.INFO, "Worker result " + result + " for " + work, null);
        long retryDelay = -1;
        synchronized (this) {
            work.progress = Data.EMPTY;
            if (result instanceof ListenableWorker.Result.Retry) {
                work.runAttemptCount++;
                work.state = WorkInfo.State.ENQUEUED;
                retryDelay = backoffDelay(work);
            } else {
                work.state = result instanceof ListenableWorker.Result.Success
                        ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED;
                work.outputData = result.getOutputData();
            }
        }
        changed();
        if (retryDelay >= 0) {
            executor.schedule(() -> tryToRun(work), retryDelay, TimeUnit.MILLISECONDS);
        }
    }

    private static long backoffDelay(Work work) {
        long delay = work.request.getBackoffDelayMillis();
        long backoff = work.request.getBackoffPolicy() == BackoffPolicy.LINEAR
                ? delay * work.runAttemptCount
                : (long) Math.scalb((float) delay, work.runAttemptCount - 1);
        return Math.min(WorkRequest.MAX_BACKOFF_MILLIS, backoff);
    }

    private boolean constraintsMet(WorkRequest request) {
        if (request.getConstraints().getRequiredNetworkType() == NetworkType.NOT_REQUIRED) {
            return true;
        }
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    /** Work waiting for a network is tried again when a network comes up. */
    private void registerNetworkCallback() {
        if (networkCallbackRegistered) {
            return;
        }
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        if (connectivity == null) {
            return;
        }
        networkCallbackRegistered = true;
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                List<Work> waiting;
                synchronized (WorkManagerImpl.this) {
                    waiting = new ArrayList<>();
                    for (Work work : works.values()) {
                        if (work.state == WorkInfo.State.ENQUEUED) {
                            waiting.add(work);
                        }
                    }
                }
                for (Work work : waiting) {
                    executor.execute(() -> tryToRun(work));
                }
            }
        });
    }

    private void changed() {
        for (InfoLiveData<?> liveData : activeLiveData) {
            liveData.refresh();
        }
    }

    private void log(int priority, String message, Throwable t) {
        if (priority >= configuration.getMinimumLoggingLevel()) {
            Log.println(priority, TAG, t != null ? message + '\n' + Log.getStackTraceString(t) : message);
        }
    }

    private static final class Work {
        final WorkRequest request;
        WorkInfo.State state = WorkInfo.State.ENQUEUED;
        Data outputData = Data.EMPTY;
        Data progress = Data.EMPTY;
        int runAttemptCount;

        Work(WorkRequest request) {
            this.request = request;
        }

        WorkInfo info() {
            return new WorkInfo(request.getId(), state, outputData, request.getTags(), progress, runAttemptCount);
        }

        @Override
        public String toString() {
            Set<String> tags = request.getTags();
            return "Work [ id=" + request.getId() + ", tags={ " + String.join(", ", tags) + " } ]";
        }
    }

    /** Computes its value while observed, and again on each change of the work, posting it when it differs. */
    private final class InfoLiveData<T> extends LiveData<T> {
        private final Supplier<T> query;
        private boolean hasLast;
        private T last;

        InfoLiveData(Supplier<T> query) {
            this.query = query;
        }

        @Override
        protected void onActive() {
            activeLiveData.add(this);
            refresh();
        }

        @Override
        protected void onInactive() {
            activeLiveData.remove(this);
        }

        void refresh() {
            T value = query.get();
            synchronized (this) {
                if (hasLast && Objects.equals(value, last)) {
                    return;
                }
                hasLast = true;
                last = value;
            }
            postValue(value);
        }
    }
}
