/*
 * Saves one captured notification as a chat message. It reads the title, text, deleted flag,
 * package and userDp extras from the intent and stamps the current date and time. If the store
 * already has a chat for the title and package, it updates that chat's last message. Otherwise it
 * inserts a new chat and looks up its id. In both cases it appends a Message2 with the same
 * timestamp to the file repository. The body has no suspension points, so a single invokeSuspend
 * call runs it to the end.
 */
package com.app.recover.classes;

import android.content.Intent;
import android.util.Log;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import data.ChatStore;
import data.FileRepository;
import data.Message2;

@DebugMetadata(c = "com.app.recover.classes.NotificationBroadCastReceiverClass$onReceive$1", f = "NotificationBroadCastReceiverClass.kt", l = {}, m = "invokeSuspend")
public final class ReceiveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Intent intent;
    public final ChatStore store;
    public final FileRepository fileRepository;
    public final CoroutineScope scope;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured intent, store, repository and scope into a fresh instance bound to
        // the given continuation.
        return (Continuation<Unit>) (Continuation) new ReceiveCoroutine(this.intent, this.store, this.fileRepository, this.scope, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // invoke creates a new instance per call and runs its body directly with Unit as the
        // resume value.
        return ((ReceiveCoroutine) (Continuation) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure($result);
        try {

            String title = this.intent.getStringExtra("title");
            String text = this.intent.getStringExtra("text");
            // A missing "isDeleted" extra counts as false.
            boolean isDeleted = this.intent.getBooleanExtra("isDeleted", false);
            String packageName = this.intent.getStringExtra("package");
            String userDpString = this.intent.getStringExtra("userDp");
            Calendar calendar = Calendar.getInstance();
            // Both patterns use the default locale. "hh:mm aaa" pairs a 12-hour clock with an
            // AM/PM marker, as in "02:05 PM".
            DateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            DateFormat dateFormatTime = new SimpleDateFormat("hh:mm aaa");
            // The date reads as full month name, two-digit day and four-digit year; both strings
            // come from the same Calendar instant.
            String formattedDate = dateFormat.format(calendar.getTime());
            String formattedTime = dateFormatTime.format(calendar.getTime());
            // String.valueOf turns a missing title or package into the text "null", so such
            // notifications are matched against a chat stored under that text.
            if (this.store.contains(String.valueOf(title), String.valueOf(packageName))) {
                // Known chat: update its last message
                int chatId = this.store.getChatId(String.valueOf(title), String.valueOf(packageName));
                long timestamp = System.currentTimeMillis();
                // The chat keeps the timestamp as a string, while the message below gets the same
                // value as a Long, so both records share one instant.
                this.store.updateChat(chatId, String.valueOf(timestamp), String.valueOf(text));
                Message2 message = new Message2(new Integer(chatId), text, new Long(timestamp), formattedDate, formattedTime, String.valueOf(packageName), isDeleted, Boolean.FALSE);
                this.fileRepository.addMessage(message);

            } else {
                // New chat: insert it first
                long timestamp = System.currentTimeMillis();
                this.store.insertChat(title, text, formattedDate, formattedTime, new Long(timestamp), isDeleted, packageName, userDpString);
                // The new chat's id is read back by the same title and package key that the lookup
                // branch uses.
                int chatId = this.store.getChatId(String.valueOf(title), String.valueOf(packageName));
                Message2 message = new Message2(new Integer(chatId), text, new Long(timestamp), formattedDate, formattedTime, String.valueOf(packageName), isDeleted, Boolean.FALSE);
                this.fileRepository.addMessage(message);
            }
            Log.e("Receiver", "Add Data");
        } catch (RuntimeException exception) {
            // Only RuntimeExceptions are caught. Cancelling the broadcast's scope stops anything
            // else launched in it, and the error is only logged.
            CoroutineScopeKt.cancel(this.scope, null);
            Log.e("Receiver", "Exception " + exception.getMessage());
            exception.printStackTrace();
        } finally {
            // Runs on both the success and the failure path, after the save or the cancellation.
            Log.e("Receiver", "Finally Cancel");
        }
        return Unit.INSTANCE;
    }

    public ReceiveCoroutine(Intent intent, ChatStore store, FileRepository fileRepository, CoroutineScope scope, Continuation<? super ReceiveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.intent = intent;
        this.store = store;
        this.fileRepository = fileRepository;
        this.scope = scope;
    }
}
