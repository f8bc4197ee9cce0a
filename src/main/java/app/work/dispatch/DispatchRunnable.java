/*
 * A Runnable that carries one of two jobs, chosen by kind and fed by two untyped payload objects.
 * Kind 0 settles a ConstraintTrackingWorker's future from an inner future. The other kinds raise a
 * report sender's transport to the highest priority, ask the runtime uploader to process it, and
 * then release a CountDownLatch so that a thread waiting on it can continue. The payloads are cast
 * only inside run, so their types must match the kind given at construction.
 */
package app.work.dispatch;

import android.database.SQLException;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import reports.Report;

import transport.Priority;
import transport.Transport;

import transportruntime.TransportContext;
import transportruntime.TransportImpl;
import transportruntime.TransportRuntime;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import transportlog.TransportLog;
import concurrent.ListenableFuture;
import futures.SettableFuture;
import reportsending.ReportSender;
import intrinsics.Intrinsics;
import androidx.work.ListenableWorker;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    @Override
    public final void run() {
        // kind 0 forwards the inner result to the worker's future; any other kind forces a transport upload.
        switch (this.kind) {
            case 0: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.first;
                ListenableFuture<ListenableWorker.Result> innerFuture = (ListenableFuture) this.second;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                Object obj = constraintTrackingWorker.z;
                // The read of A and the change to future are made while holding the lock object z,
                // so they form one step for any code that locks the same object.
                synchronized (obj) {
                    if (constraintTrackingWorker.A) {
                        SettableFuture<ListenableWorker.Result> future = constraintTrackingWorker.future;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        // With A set, the worker's future is completed through
                        // ConstraintWorkerTags.isFailed instead of following the inner future.
                        ConstraintWorkerTags.isFailed(future);
                    } else {
                        constraintTrackingWorker.future.setFuture(innerFuture);
                    }
                }
                return;
            }
            default: {
                ReportSender reportSender = (ReportSender) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                // A null sender throws here, before the try, so the latch is never counted down.
                Objects.requireNonNull(reportSender);
                try {
                    Transport<Report> transport = reportSender.transport;
                    Priority priority = Priority.HIGHEST;
                    if (transport instanceof TransportImpl) {
                        // Only the priority of the transport's own context is changed, and it is
                        // raised to HIGHEST.
                        TransportContext transportContext = ((TransportImpl) transport).transportContext.withPriority(priority);
                        TransportRuntime.getInstance().uploader.logAndUpdateState(transportContext, 1);
                    } else {
                        TransportLog.log("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport);
                    }
                } catch (SQLException unused) {
                }
                countDownLatch.countDown();
                return;
            }
        }
    }

    /**
     * The kind is passed last. Callers pass (worker, inner future, 0) or (report sender, latch,
     * any other int). A mismatched pair fails with a ClassCastException when run casts it.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
