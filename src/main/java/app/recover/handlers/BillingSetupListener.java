/*
 * A stateless shared Callable whose call returns null at once; the single INSTANCE avoids creating
 * a new object for each registration.
 */
package app.recover.handlers;

import java.util.concurrent.Callable;

/**
 * PremiumActivity's billing-ready callback. The paywall builds its prices in onCreate and does
 * nothing more once billing is up, so call() has no effect and returns null.
 */
public final class BillingSetupListener implements Callable {
    public static final BillingSetupListener INSTANCE = new BillingSetupListener();

    @Override
    public final Object call() {
        return null;
    }
}
