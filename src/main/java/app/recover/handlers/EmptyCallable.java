/*
 * Provides one shared Callable, INSTANCE, whose call reads a PremiumActivity constant and returns
 * null, producing no result.
 */
package app.recover.handlers;

import com.app.recover.activities.PremiumActivity;

import java.util.concurrent.Callable;

/**
 * Callable that does nothing and returns null.
 */
public final class EmptyCallable implements Callable {
    public static final EmptyCallable INSTANCE = new EmptyCallable();

    @Override
    public final Object call() {
        int i = PremiumActivity.defaultCode;
        return null;
    }
}
