package app.client;

/**
 * Listener for the read progress of a response body.
 */
public interface ProgressListener {

    /**
     * Callback for progress change.
     * @param progress percentage read so far.
     */
    void onProgress(int progress);

    /**
     * When the progress is completed
     */
    void onComplete();
}
