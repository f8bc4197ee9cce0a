/*
 * Static helpers for the constraint-tracking worker code. TAG is the logging tag, built once when
 * the class loads. The two methods each complete a given future with a new ListenableWorker.Result
 * and return what its set call reports.
 */
package app.work.dispatch;

import androidx.work.ListenableWorker;

import worklogger.Logger;
import intrinsics.Intrinsics;
import futures.SettableFuture;

public final class ConstraintWorkerTags {


    public static final String TAG;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tagWithPrefix;
    }

    public static final boolean isSucceeded(SettableFuture settableFuture) {
        return settableFuture.set(new ListenableWorker.Result.a_3());
    }

    /**
     * DispatchRunnable calls this when the worker's A flag is set.
     */
    public static final boolean isFailed(SettableFuture settableFuture) {
        return settableFuture.set(new ListenableWorker.Result.b_2());
    }
}
