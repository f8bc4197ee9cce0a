/*
 * Runs a repeating coroutine timer inside a service that moves itself to the foreground on API 26
 * and later. The first onStartCommand creates a TickerState. Its constructor launches, on the IO
 * dispatcher, a timer that calls TickAction every 20 seconds. Each tick logs and launches a
 * TimerTickCoroutine on the main dispatcher in the same scope. onDestroy cancels every recorded
 * state's parent job, which ends the timer and any pending ticks.
 */
package com.app.recover.classes;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;


import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.Unit;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function0;

public final class FileObserverService extends Service {
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The first start command builds a TickerState with its own scope; a second start, or the
        // system's restart of this sticky service, leaves the running timer alone.
        if (!tickers.isEmpty()) {
            return START_STICKY;
        }
        TickerState state = new TickerState();
        tickers.add(state);
        Job job = state.timerJob;
        int result;
        // Start the timer job, retrying until the state change succeeds
        do {
            result = job.start() || job.isActive() ? 1 : 0;
        } while (result != 0 && result != 1);
        // 1 is the value of START_STICKY, so the system may recreate the service after killing it.
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        // Returning null means clients cannot bind; the service works only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // showForegroundNotification runs only on API 26 (O) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.ForegroundNotifier.showForegroundNotification(this);
        }
    }

    /** The timers this service started; onDestroy stops them. */
    private final java.util.List<TickerState> tickers = new java.util.ArrayList<>();

    @Override
    public void onDestroy() {
        Log.d("FileObserverService", "onDestroy: Service Destroyed");
        for (TickerState ticker : tickers) {
            // Cancelling the parent CompletableJob also cancels timerJob and every tick coroutine
            // launched in its scope.
            ticker.job.cancel(null);
        }
        tickers.clear();
        super.onDestroy();
    }


    public static final class TickerState {

        /**
         * Parent of every coroutine in scope; it owns the whole timer's lifetime.
         */
        public final CompletableJob job;
        public final CoroutineScope scope;
        public final Job timerJob;

        public TickerState() {
            job = JobKt.Job(null);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            Objects.requireNonNull(dispatcher);
            // The scope's context pairs the Default dispatcher with job, so each launch here is a
            // child of job; launches that name another dispatcher only override the dispatcher.
            scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
            final class TickAction extends Lambda implements Function0 {
                @Override
                public final Object invoke() {
                    Log.d("FileObserverService", "Background - tick");
                    // A new TimerTickCoroutine is created per tick and dispatched to the main
                    // thread, while the timer itself keeps running on IO.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new TimerTickCoroutine(null));
                    return Unit.INSTANCE;
                }

                public TickAction() {
                    super(0);
                }
            }
            TickAction val;
            val = new TickAction();
            // Tick every 20 seconds, starting immediately
            timerJob = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> StartTimerCoroutineKt.startTimerCoroutine(0L, 20000L, val, c));
        }
    }
}
