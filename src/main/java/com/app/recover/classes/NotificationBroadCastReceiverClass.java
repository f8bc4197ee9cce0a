/*
 * Turns a "NOTIFICATION_LISTENER_INTENT" broadcast into a background save. It builds a
 * Default-dispatcher scope, a ChatStore and a FileRepository for the given context. It then
 * launches ReceiveCoroutine with them and the intent. Broadcasts with any other action are
 * ignored.
 */
package com.app.recover.classes;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import data.ChatStore;
import data.FileRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationBroadCastReceiverClass extends BroadcastReceiver {

    @SuppressLint("SimpleDateFormat")
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent throws a NullPointerException here, before the action check.
        Intrinsics.checkNotNull(intent);
        if (Intrinsics.areEqual(intent.getAction(), "NOTIFICATION_LISTENER_INTENT")) {
            // Each matching broadcast gets its own scope that nothing else holds. ReceiveCoroutine
            // cancels it only when the save throws.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
            ChatStore store = new ChatStore(context);
            FileRepository fileRepository = new FileRepository(context);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReceiveCoroutine(intent, store, fileRepository, scope, null));
        }
    }
}
