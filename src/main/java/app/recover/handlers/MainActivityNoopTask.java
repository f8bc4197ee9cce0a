/*
 * Shared stateless Callable that does nothing and returns null.
 */
package app.recover.handlers;

import java.util.concurrent.Callable;

public final class MainActivityNoopTask implements Callable {
    public static final MainActivityNoopTask INSTANCE = new MainActivityNoopTask();

    @Override
    public final Object call() {
        return null;
    }
}
