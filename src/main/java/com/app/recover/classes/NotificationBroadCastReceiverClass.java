package com.app.recover.classes;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import data.ChatStore;
import data.FileRepository;

import rc.CoroutineScope;
import rc.CoroutineScopeKt;
import rc.Dispatchers;

public final class NotificationBroadCastReceiverClass extends BroadcastReceiver {

    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onReceive(Context context, Intent intent) {
        h4.Intrinsics.i(intent);
        // Only NOTIFICATION_LISTENER_INTENT broadcasts are handled. The work runs in a new scope
        // so that onReceive returns without waiting for the store writes.
        if (h4.Intrinsics.e(intent.getAction(), "NOTIFICATION_LISTENER_INTENT")) {
            CoroutineScope scope = CoroutineScopeKt.a(Dispatchers.b);
            ChatStore store = new ChatStore(context);
            FileRepository fileRepository = new FileRepository(context);
            a0.b_2.i(scope, null, new ReceiveCoroutine(intent, store, fileRepository, scope, null), 3);
        }
    }
}
