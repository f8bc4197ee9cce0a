/*
 * Runs a deferred screen step as a Callable. Case 0 asks LoadingActivity to schedule its redirect,
 * case 1 makes PermissionsActivity open the next screen, and every case returns null, so callers
 * get no result value.
 */
package app.recover.handlers;

import com.app.recover.activities.LoadingActivity;
import com.app.recover.activities.PermissionsActivity;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class DelayedActionCallable implements Callable {
    /**
     * Chooses which owner method runs; the owner must be of the matching activity type or the cast
     * throws.
     */
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object owner;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.caseId) {
            case 0:
                LoadingActivity loadingActivity = (LoadingActivity) this.owner;
                int defaultIndex = LoadingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(loadingActivity, "this$0");
                loadingActivity.scheduleRedirect();
                return null;
            case 1:
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.owner;
                PermissionsActivity.Companion companion = PermissionsActivity.companion;
                Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
                permissionsActivity.openNextScreen();
                return null;
            default:
                // Any other caseId does nothing and returns null.
                return null;
        }
    }

    /**
     * Stores the owner and the case number that call reads later.
     */
    public /* synthetic */ DelayedActionCallable(Object obj, int i) {
        this.caseId = i;
        this.owner = obj;
    }
}
