/*
 * Suspend-style wrapper over the platform MeasurementManager. Each implemented call wraps the
 * caller's Continuation in a CancellableContinuationImpl and passes the platform call an inline
 * executor plus an OutcomeReceiver bound to that continuation. It then returns the result, or
 * COROUTINE_SUSPENDED, following the Kotlin suspend calling convention. The receiver resumes the
 * coroutine when the platform answers; because the executors run tasks inline, that happens on
 * whatever thread delivers the callback.
 */
package app.support;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import androidx.core.os.OutcomeReceiverKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class MeasurementApi {
    /**
     * Returns the Integer status, or COROUTINE_SUSPENDED while the answer is pending.
     */
    public abstract Object getMeasurementApiStatus(Continuation<? super Integer> continuation);

    public abstract Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation);

    public abstract Object registerTrigger(Uri uri, Continuation<? super Unit> continuation);

    /**
     * MeasurementManager exists only on newer API levels, so these lint checks are suppressed;
     * callers must check the API level before using this class.
     */
    @SuppressLint({"NewApi", "ClassVerificationFailure"})
    public static final class MeasurementApiImpl extends MeasurementApi {
        public final MeasurementManager manager;

        public MeasurementApiImpl(Context context) {
            Object systemService = context.getSystemService(MeasurementManager.class);
            this.manager = (MeasurementManager) systemService;
        }

        // Always throws a NullPointerException.
        public Object deleteRegistrations(DeletionParams params, Continuation<? super Unit> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            cancellable.initCancellability();
            DeletionRequest.Builder builder = new DeletionRequest.Builder();
            throw null;
        }

        @Override
        public Object getMeasurementApiStatus(Continuation<? super Integer> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            // initCancellability runs before the continuation is handed out, so cancelling the
            // caller's job reaches it.
            cancellable.initCancellability();
            // The receiver resumes the continuation with the status on success, or with the
            // exception on error.
            this.manager.getMeasurementApiStatus(InlineExecutor.INSTANCE, OutcomeReceiverKt.asOutcomeReceiver(cancellable));
            // This is either the Integer already delivered or COROUTINE_SUSPENDED; both are
            // returned unchanged.
            Object v = cancellable.getResult();
            Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
            return v;
        }

        @Override
        public Object registerSource(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            cancellable.initCancellability();
            // Uses ModalInlineExecutor.INSTANCE rather than InlineExecutor; both run the callback
            // inline.
            this.manager.registerSource(uri, inputEvent, ModalInlineExecutor.INSTANCE, OutcomeReceiverKt.asOutcomeReceiver(cancellable));
            Object v = cancellable.getResult();
            // A completed result becomes Unit.INSTANCE, while COROUTINE_SUSPENDED is passed
            // through so the caller waits for the resume.
            return v == CoroutineSingletons.COROUTINE_SUSPENDED ? v : Unit.INSTANCE;
        }

        @Override
        public Object registerTrigger(Uri uri, Continuation<? super Unit> continuation) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            cancellable.initCancellability();
            // Same pattern as registerSource, but without an InputEvent.
            this.manager.registerTrigger(uri, ModalInlineExecutor.INSTANCE, OutcomeReceiverKt.asOutcomeReceiver(cancellable));
            Object v = cancellable.getResult();
            return v == CoroutineSingletons.COROUTINE_SUSPENDED ? v : Unit.INSTANCE;
        }

        // Always throws a NullPointerException.
        public Object registerWebSource(WebSourceParams params, Continuation<? super Unit> continuation) {
            new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1).initCancellability();
            throw null;
        }

        // Always throws a NullPointerException.
        public Object registerWebTrigger(WebTriggerParams params, Continuation<? super Unit> continuation) {
            new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1).initCancellability();
            throw null;
        }
    }
}
