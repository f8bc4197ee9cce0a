/*
 * Body of one timer tick, run on the main dispatcher for each tick that FileObserverService's
 * timer launches. It only logs and has no suspension points, so one invokeSuspend call completes
 * it. create builds a fresh instance for the given continuation, and invoke runs that instance at
 * once.
 */
package com.app.recover.classes;

import android.util.Log;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

@DebugMetadata(c = "com.app.recover.classes.FileObserverService$Timer$timer$1$1", f = "FileObserverService.kt", l = {}, m = "invokeSuspend")
public final class TimerTickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TimerTickCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return ((TimerTickCoroutine) (Object) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before the log line runs.
        ResultKt.throwOnFailure($result);
        Log.d("FileObserverService", "Main thread - tick");
        return Unit.INSTANCE;
    }

    // The arity passed to the superclass is 2, matching the scope and continuation arguments of
    // invoke.
    public TimerTickCoroutine(Continuation<? super TimerTickCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }
}
