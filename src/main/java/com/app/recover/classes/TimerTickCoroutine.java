package com.app.recover.classes;

import android.util.Log;

import bc.DebugMetadata;
import bc.SuspendLambda;

import hc.Function2;

import zb.Continuation;

import wb.Unit;

import ac.CoroutineSingletons;

import z.ResultKt;

@DebugMetadata(c = "com.app.recover.classes.FileObserverService$Timer$timer$1$1", f = "FileObserverService.kt", l = {}, m = "invokeSuspend")
public final class TimerTickCoroutine extends SuspendLambda implements Function2 {

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TimerTickCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return ((TimerTickCoroutine) create(obj, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.o($result);
        Log.d("FileObserverService", "Main thread - tick");
        return Unit.a;
    }

    public TimerTickCoroutine(Continuation<? super TimerTickCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }
}
