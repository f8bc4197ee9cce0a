package com.app.recover.classes;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.ui.wiring.z0_2;

import ic.j_2;

import java.util.Objects;

import rc.CoroutineScope;
import rc.CoroutineScopeKt;
import rc.Dispatchers;
import rc.h1_2;
import rc.q;
import rc.q1_2;
import rc.r1_2;

import wb.Unit;

import wc.d_2;
import wc.o_2;

import zb.f_2;

/**
 * Started service whose only work is a repeating coroutine timer that logs ticks.
 */
public final class FileObserverService extends Service {
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a new TickerState with its own scope, so a second start runs a
        // second timer next to the first.
        TickerState state = new TickerState();
        h1_2 job = state.timerJob;
        int result;
        // Start the timer job, retrying until the state change succeeds
        do {
            result = job.p0(job.Z());
        } while (result != 0 && result != 1);
        // 1 is START_STICKY, which asks the system to recreate the service after it is killed.
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        h4.Intrinsics.l(intent, "intent");
        // Binding is not supported; the service is used only by starting it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // prepareService runs only on API 26 (O) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.INSTANCE.prepareService(this);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("FileObserverService", "onDestroy: Service Destroyed");
    }


    public static final class TickerState {

        public final r1_2 job;
        public final d_2 scope;
        public final q1_2 timerJob;

        public TickerState() {
            q newJob = z0_2.a();
            job = (r1_2) newJob;
            yc.c_2 dispatcher = Dispatchers.b;
            Objects.requireNonNull(dispatcher);
            CoroutineScope newScope = CoroutineScopeKt.a(f_2.a_2.a_3.c(dispatcher, newJob));
            scope = (d_2) newScope;
            final class TickAction extends j_2 implements hc.a_2 {
                @Override
                public final Object a() {
                    Log.d("FileObserverService", "Background - tick");
                    a0.b_2.i(scope, o_2.a, new TimerTickCoroutine(null), 2);
                    return Unit.a;
                }

                public TickAction() {
                    super(0);
                }
            }
            TickAction val;
            val = new TickAction();
            // Tick every 20 seconds, starting immediately
            timerJob = (q1_2) a0.b_2.i(newScope, Dispatchers.c, new StartTimerCoroutine(0L, 20000L, val, null), 2);
        }
    }
}
