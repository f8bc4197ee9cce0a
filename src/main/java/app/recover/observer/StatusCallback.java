/*
 * Callbacks for a cancellable task: progress, completion and select-all.
 */
package app.recover.observer;

public interface StatusCallback {
    void onCancel();

    void onComplete();

    void onProgress(int progress);

    void onAllSelected();
}
