/*
 * Executor that runs each task at once on the calling thread. The four shared instances differ
 * only in their mode tag, which execute never reads, so they all behave the same.
 */
package app.support;

import java.util.concurrent.Executor;

public final class ModalInlineExecutor implements Executor {
    public static final ModalInlineExecutor INSTANCE = new ModalInlineExecutor(0);
    public static final ModalInlineExecutor SECOND = new ModalInlineExecutor(1);
    public static final ModalInlineExecutor THIRD = new ModalInlineExecutor(2);
    public static final ModalInlineExecutor FOURTH = new ModalInlineExecutor(3);
    // Tag of the instance; every mode runs the task on the calling thread.
    public final int mode;

    public ModalInlineExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
