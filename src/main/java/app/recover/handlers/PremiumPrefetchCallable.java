/*
 * A single shared Callable whose call reads IAPInsideActivity.DEFAULT_VALUE and always returns
 * null, with no other effect.
 */
package app.recover.handlers;

import com.app.recover.activities.IAPInsideActivity;

import java.util.concurrent.Callable;

public final class PremiumPrefetchCallable implements Callable {
    public static final PremiumPrefetchCallable INSTANCE = new PremiumPrefetchCallable();

    @Override
    public final Object call() {
        int defaultValue = IAPInsideActivity.DEFAULT_VALUE;
        return null;
    }
}
