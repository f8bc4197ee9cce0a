/*
 * Runnable that looks up one work spec by id and, when one is found and its b() holds, records it
 * in the owner's z map and stores a constraints job for it in A, both keyed by a0.a_2.i of the
 * spec.
 */
package app.foreground;

import n2.s_2;
import n2.t0_2;

import constraints.g_2;

import rc.c1_2;

public final class StartForegroundTask implements Runnable {
    public final androidx.work.impl.foreground.a_2 owner;
    public final String workSpecId;

    public StartForegroundTask(androidx.work.impl.foreground.a_2 owner, String workSpecId) {
        this.owner = owner;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        v2.s_2 workSpec;
        s_2 workManagerImpl = this.owner.u.f;
        // The lookup runs under workManagerImpl.k, so no other code holding that lock runs while
        // it happens.
        synchronized (workManagerImpl.k) {
            t0_2 workSpecRef = workManagerImpl.c(workSpecId);
            workSpec = workSpecRef != null ? workSpecRef.x : null;
        }
        // If the lookup gives null, or b() is false, both maps stay untouched.
        if (workSpec != null && workSpec.b()) {
            // Both writes happen under owner.w, so another holder of that lock sees z and A
            // updated together for the key.
            synchronized (this.owner.w) {
                this.owner.z.put(a0.a_2.i(workSpec), workSpec);
                androidx.work.impl.foreground.a_2 owner = this.owner;
                c1_2 constraintsJob = g_2.a(owner.B, workSpec, owner.v.d(), this.owner);
                this.owner.A.put(a0.a_2.i(workSpec), constraintsJob);
            }
        }
    }
}
