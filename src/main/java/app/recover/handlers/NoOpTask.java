/*
 * A shared Callable that does nothing and returns null. INSTANCE is its one shared instance.
 */
package app.recover.handlers;

import com.app.recover.activities.LoadingActivity;

import java.util.concurrent.Callable;

public final class NoOpTask implements Callable {
    public static final NoOpTask INSTANCE = new NoOpTask();

    @Override
    public final Object call() {
        int i;
        i = LoadingActivity.DEFAULT_INDEX;
        return null;
    }
}
