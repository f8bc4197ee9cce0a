package app.support;

import java.util.concurrent.Executor;

/**
 * Inline executor with a single shared instance, tagged with mode 1 rather than 0.
 */
public final class SingleInlineExecutor implements Executor {
    public static final SingleInlineExecutor INSTANCE = new SingleInlineExecutor(1);
    // Tag of the instance; every mode runs the task on the calling thread.
    public final int mode;

    public SingleInlineExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
