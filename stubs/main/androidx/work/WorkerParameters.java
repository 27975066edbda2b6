// Stand-in for androidx.work.WorkerParameters (androidx.work, not served): what a worker is started with.
package androidx.work;

import java.util.Set;
import java.util.UUID;

public final class WorkerParameters {
    private final UUID id;
    private final Data inputData;
    private final Set<String> tags;
    private final int runAttemptCount;
    private final ProgressUpdater progressUpdater;

    public WorkerParameters(UUID id, Data inputData, Set<String> tags, int runAttemptCount,
            ProgressUpdater progressUpdater) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
        this.runAttemptCount = runAttemptCount;
        this.progressUpdater = progressUpdater;
    }

    public UUID getId() {
        return id;
    }

    public Data getInputData() {
        return inputData;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getRunAttemptCount() {
        return runAttemptCount;
    }

    public ProgressUpdater getProgressUpdater() {
        return progressUpdater;
    }
}
