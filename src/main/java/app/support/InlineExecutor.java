package app.support;

import java.util.concurrent.Executor;

/**
 * Runs each task synchronously on the calling thread, so callbacks complete before execute
 * returns.
 */
public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor(0);
    public static final InlineExecutor SECOND = new InlineExecutor(1);
    // Tag of the instance; every mode runs the task on the calling thread.
    public final int mode;

    public InlineExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
