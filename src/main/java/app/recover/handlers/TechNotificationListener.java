/*
 * Listens to the system notification stream and turns notifications from the main and business
 * messaging packages into local broadcasts. Each chat's latest text is recorded, and deleted
 * messages are reported with the text seen before the deletion. processNotification filters by
 * package and key, saves the sender picture, launches a MediaWatchJob for media markers, and
 * splits the title into chat and sender. lastTextByTitle, created in onCreate, holds the last text
 * per chat. broadcastMessage sends on the action that the receiver registered in onCreate listens
 * for.
 */
package app.recover.handlers;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.recover.classes.NotificationBroadCastReceiverClass;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.task.MultiActionRunnable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@SuppressLint("NewApi")
public final class TechNotificationListener extends NotificationListenerService {
    /**
     * Maps chat title to the last broadcast text, sender prefix included. It stays null until
     * onCreate, and the guards below throw while it is null.
     */
    public HashMap<String, String> lastTextByTitle;
    public NotificationBroadCastReceiverClass broadcastReceiver;
    /**
     * Path of the picture saved for the notification being processed, or null. Each notification
     * overwrites it.
     */
    public String userDpPath;
    /**
     * Static, so MediaWatchJob shares it and reads it later on another thread.
     */
    public static boolean isMainWhatsApp = true;
    public final String logTag = "Noti_";
    /**
     * Substrings that mark a title as not being a chat.
     */
    public ArrayList<String> ignoredTitles = new ArrayList<>();
    /**
     * Substrings that mark a text as call, summary or system noise rather than a message.
     */
    public ArrayList<String> callTexts = new ArrayList<>();
    /**
     * IO-dispatched scope for MediaWatchJob. A failing job cancels it, and jobs launched into it
     * after that are cancelled at once.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    @Override
    public final void onCreate() {
        super.onCreate();
        this.lastTextByTitle = new HashMap();
        this.broadcastReceiver = new NotificationBroadCastReceiverClass();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // broadcastReceiver was just assigned, so this branch never runs here. The same guard in
        // onDestroy throws if onCreate never ran.
        if (this.broadcastReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("broadCastReceiverClass");
            throw null;
        }
        // Registers for the action that broadcastMessage sends, so this service's own messages
        // reach the receiver in-process.
        broadcastManager.registerReceiver(this.broadcastReceiver,
                new IntentFilter("NOTIFICATION_LISTENER_INTENT"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        if (this.broadcastReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("broadCastReceiverClass");
            throw null;
        }
        broadcastManager.unregisterReceiver(this.broadcastReceiver);
    }

    public TechNotificationListener() {

        // Entries are matched as literal substrings anywhere in the text, so the trailing space
        // and the ellipsis characters are part of each match.
        this.callTexts.add("Incoming group video call ");
        this.callTexts.add("ongoing voice call");
        this.callTexts.add("ongoing video call");
        this.callTexts.add("added you");
        this.callTexts.add("messages from chats");
        this.callTexts.add("Calling…");
        this.callTexts.add("Ringing…");
        this.callTexts.add("new messages");
        this.callTexts.add("Incoming voice call");
        this.callTexts.add("Outgoing voice call");
        this.callTexts.add("Missed voice call");
        this.callTexts.add("Incoming video call");
        this.callTexts.add("Missed video call");
        this.callTexts.add("Ongoing video call");
        this.callTexts.add("Tap for more information");
        this.callTexts.add("Missed Calls");

        // new messages appears in both lists: as a title it blocks the chat, and as text it blocks
        // the message.
        this.ignoredTitles.add("new messages");
        this.ignoredTitles.add("WhatsApp");
        this.ignoredTitles.add("WhatsApp Business");
        this.ignoredTitles.add("You");
        this.ignoredTitles.add("Checking for new messages");
        this.ignoredTitles.add("Missed voice call");
        this.ignoredTitles.add("Missed video call");
        this.ignoredTitles.add("Deleting messages");
        this.ignoredTitles.add("WhatsApp Business Web");
        this.ignoredTitles.add("WhatsApp Business Live Location");
        this.ignoredTitles.add("WhatsApp Business Web is");
        this.ignoredTitles.add("Deleting messages...");
        this.ignoredTitles.add("Backup in progress");
        this.ignoredTitles.add("Backup paused");
        this.ignoredTitles.add("Finished backup");
        this.ignoredTitles.add("Couldn't complete backup");
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification statusBarNotification) {
        Intrinsics.checkNotNullParameter(statusBarNotification, "sbn");
        Log.e(this.logTag, "Notifications Posted");
        // Hands the notification and this service to MultiActionRunnable with action 2 on a new
        // thread, so the callback returns at once. One thread starts per posted notification.
        new Thread(
                new MultiActionRunnable(statusBarNotification, this, 2)
        ).start();
    }

    /**
     * Static, with aThis supplying state and helpers. Every early return drops the notification
     * without a broadcast, and any RuntimeException is printed and swallowed.
     */
    public static void processNotification(StatusBarNotification statusBarNotification, TechNotificationListener aThis) {
        Intrinsics.checkNotNullParameter(statusBarNotification, "$sbn");
        Intrinsics.checkNotNullParameter(aThis, "this$0");

        try {
            String packageName = statusBarNotification.getPackageName();

            // Only the main and business messaging packages are handled; notifications from other
            // packages fall through and nothing is done.
            if (Intrinsics.areEqual(packageName, "com.whatsapp") || Intrinsics.areEqual(packageName, "com.whatsapp.w4b")) {

                Notification notification = statusBarNotification.getNotification();
                // Set before the key check, so even skipped notifications from these packages
                // change the flag that MediaWatchJob reads.
                isMainWhatsApp = Intrinsics.areEqual(packageName, "com.whatsapp");
                String key = statusBarNotification.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "statusBarNotification.key");

                // Notifications whose keys have these fixed prefixes are skipped entirely: no
                // picture is saved and nothing is broadcast.
                if (!key.startsWith("0|com.whatsapp|1|null") && !key.startsWith("0|com.whatsapp.w4b|1|null")) {
                    try {
                        Ref.ObjectRef<String> textRef = new Ref.ObjectRef<>();
                        Bundle extras = notification.extras;

                        String title;
                        try {
                            // Title and text come from the standard extras. A missing text leaves
                            // the holder null.
                            title = extras.getString("android.title");
                            CharSequence text = extras.getCharSequence("android.text");
                            textRef.element = text == null ? null : text.toString();
                            Log.e(aThis.logTag, "Text Received  : " + textRef.element);
                        } catch (NullPointerException e11) {
                            e11.printStackTrace();
                            textRef.element = null;
                            title = null;
                        }


                        // Each notification starts with no picture; only its own large icon sets one.
                        aThis.userDpPath = null;
                        if (Build.VERSION.SDK_INT >= 23) {
                            Icon largeIcon = statusBarNotification.getNotification().getLargeIcon();
                            if (largeIcon != null) {

                                Drawable drawable = largeIcon.loadDrawable(aThis);

                                // loadDrawable can return null, and this check then throws into
                                // the catch below, which drops the notification.
                                Intrinsics.checkNotNull(drawable);

                                // A null title is saved as null.png, because saveDrawable passes
                                // it through String.valueOf.
                                aThis.userDpPath = aThis.saveDrawable(title, drawable);

                            }
                        } else {
                            try {
                                Bitmap largeIcon2 = statusBarNotification.getNotification().largeIcon;
                                if (largeIcon2 != null) {
                                    aThis.userDpPath = aThis.saveBitmap(String.valueOf(title), largeIcon2);

                                }
                            } catch (RuntimeException e22) {
                                e22.printStackTrace();
                            }
                        }
                        // A notification with no text throws here after its picture was already
                        // saved, and the catch drops it.
                        Intrinsics.checkNotNull(textRef.element);
                        // Any of these media markers launches a watch. The text is still processed
                        // below as a normal message.
                        if (StringsKt.contains(textRef.element, "📄", false) | StringsKt.contains(textRef.element, "🎥 Video", false) | StringsKt.contains(textRef.element, "📷 Photo", false) |
                                StringsKt.contains(textRef.element, "🎵 Audio", false) | StringsKt.contains(textRef.element, "🎤 Voice message", false) | StringsKt.contains(textRef.element, "💟 Sticker", false)) {

                            // Passes the shared holder, so the job reads the text as it stands
                            // when it runs, possibly after the bold sender prefix below has been
                            // added.
                            BuildersKt.launch(aThis.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaWatchJob(textRef, aThis, packageName, "com.whatsapp", null));

                        }
                        if (title != null && textRef.element != null) {

                            // Titles that are null or contain an ignored entry end processing
                            // here.
                            if (!aThis.isIgnoredTitle(title)) {


                                boolean isDeleted = false;
                                String str = "";

                                // group titles look like "Group (n messages): Sender"
                                if (StringsKt.contains(title, "messages)", false)) {
                                    // For Family (3 messages): Alice, the text after the last
                                    // colon and space gives the sender Alice. The part before the
                                    // last parenthesis, trimmed, becomes the title Family, so str
                                    // is Alice: .
                                    String substring = title.substring(title.lastIndexOf(":") + 2);
                                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                                    str = substring + ": ";

                                    title = title.substring(0, title.lastIndexOf("(")).trim();
                                }
                                Intrinsics.checkNotNull(title);
                                if (StringsKt.contains(title, ":", false)) {
                                    // For A: B: C the sender is C but the title keeps only A,
                                    // because the title cut uses the first colon and the sender
                                    // cut uses the last. A title ending in a colon makes the +2
                                    // exceed the length, and the outer catch drops it.
                                    String substring2 = title.substring(title.lastIndexOf(":") + 2);
                                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                                    str = substring2 + ": ";
                                    isDeleted = false;

                                    title = title.substring(0, title.indexOf(":")).trim();
                                }


                                // The text as posted, before any sender prefix, tells a deletion notice.
                                String postedText = textRef.element;
                                if (!Intrinsics.areEqual(str, "")) {
                                    // For the example above, a text of hello becomes <b>Alice:
                                    // </b> <br> hello. This form is stored and broadcast, so later
                                    // duplicate checks compare prefixed text.
                                    textRef.element = "<b>" + str + "</b> <br> " + textRef.element;

                                }
                                HashMap<String, String> map = aThis.lastTextByTitle;
                                if (map == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("hashMap");
                                    throw null;
                                }
                                // A known chat goes through duplicate, noise and deletion checks.
                                // A new chat is only checked for noise before it is stored.
                                if (map.containsKey(title)) {
                                    HashMap<String, String> hashMap = aThis.lastTextByTitle;
                                    if (hashMap == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("hashMap");
                                        throw null;
                                    }
                                    String valueColor = hashMap.get(title);
                                    // A stored null value stops processing for this chat.
                                    if (valueColor == null) {

                                        return;
                                    } else if (Intrinsics.areEqual(valueColor, textRef.element)) {

                                        Log.e(aThis.logTag, "Same Text no need" + textRef.element);

                                        return;
                                    } else if (aThis.isIgnoredTitle(title)
                                            || aThis.matchesAny(textRef.element, aThis.callTexts)) {
                                        Log.e(aThis.logTag, "Garbage Text");
                                        return;
                                    } else if (Intrinsics.areEqual(postedText, "This message was deleted")) {

                                        // a deleted message is reported with the text stored before it
                                        if (Intrinsics.areEqual(packageName, "com.whatsapp.w4b")) {

                                            aThis.broadcastMessage(title, valueColor, true, "WhatsAppBusiness", aThis.userDpPath);
                                            return;

                                        }
                                        aThis.broadcastMessage(title, valueColor, true, "WhatsApp", aThis.userDpPath);
                                        return;
                                    } else {
                                        HashMap<String, String> hashMap2 = aThis.lastTextByTitle;
                                        if (hashMap2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("hashMap");
                                            throw null;
                                        }
                                        // Stored before broadcasting, so the next notification for
                                        // this chat is compared against this text.
                                        hashMap2.put(title, textRef.element);
                                        if (Intrinsics.areEqual(packageName, "com.whatsapp.w4b")) {
                                            aThis.broadcastMessage(title, textRef.element, false, "WhatsAppBusiness", aThis.userDpPath);

                                            return;

                                        }
                                        aThis.broadcastMessage(title, textRef.element, isDeleted, "WhatsApp", aThis.userDpPath);
                                        return;
                                    }
                                } else if (aThis.isIgnoredTitle(title) || aThis.matchesAny(textRef.element, aThis.callTexts)
                                ) {

                                    return;
                                } else {
                                    // A chat first seen with a deletion notice stores and
                                    // broadcasts that notice as ordinary text, since no earlier
                                    // text exists for it.
                                    HashMap<String, String> hashMap4 = aThis.lastTextByTitle;
                                    if (hashMap4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("hashMap");
                                        throw null;
                                    }
                                    hashMap4.put(title, textRef.element);
                                }
                                // The label tells the receiving side the source: the business
                                // package gets the business label, and everything else gets the
                                // main one.
                                if (!Intrinsics.areEqual(packageName, "com.whatsapp.w4b")) {

                                    aThis.broadcastMessage(title, textRef.element, isDeleted, "WhatsApp", aThis.userDpPath);

                                    return;
                                }

                                aThis.broadcastMessage(title, textRef.element, false, "WhatsAppBusiness", aThis.userDpPath);
                                return;
                            }
                            return;
                        }


                    } catch (RuntimeException e33) {
                        e33.printStackTrace();

                        return;
                    }
                }
             }

        } catch (RuntimeException e34) {
            e34.printStackTrace();
            return;
        }
    }
    @Override
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        Intrinsics.checkNotNullParameter(statusBarNotification, "sbn");
        Log.e("Listeners_", "Notifications Remove" + statusBarNotification);
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification, RankingMap rankingMap, int i) {
        Intrinsics.checkNotNullParameter(statusBarNotification, "sbn");
        Intrinsics.checkNotNullParameter(rankingMap, "rankingMap");
        super.onNotificationRemoved(statusBarNotification, rankingMap, i);
    }

    /**
     * A null title counts as ignored, which also covers callers passing a null title.
     */
    public final boolean isIgnoredTitle(String str) {
        if (str == null) {
            return true;
        }
        return matchesAny(str, this.ignoredTitles);
    }

    /**
     * Returns true when any entry occurs anywhere in str. Pattern.quote makes each entry literal,
     * so the dots in Deleting messages... match only dots. An empty list gives false, and a null
     * list throws at the check.
     */
    public final boolean matchesAny(String str, ArrayList<String> arrayList) {
        Intrinsics.checkNotNull(arrayList);
        Iterator<String> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String next = it2.next();
            if (Pattern.compile(Pattern.quote(next), 2).matcher(str).find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Packs chat title, text, deletion flag, package label and picture path into a local broadcast
     * on NOTIFICATION_LISTENER_INTENT. A RuntimeException is logged and the message is lost.
     */
    public final void broadcastMessage(String str, String str2, boolean z, String str3, String str4) {
        try {
            Intent intent = new Intent("NOTIFICATION_LISTENER_INTENT");
            intent.putExtra("package", str3);
            intent.putExtra("title", str);
            intent.putExtra("text", str2);
            intent.putExtra("userDp", str4);
            intent.putExtra("isDeleted", z);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } catch (RuntimeException e11) {
            Log.e(this.logTag, "Exception  FunData " + e11.getMessage());
            e11.printStackTrace();
        }
    }

    /**
     * Uses a BitmapDrawable's own bitmap directly. Any other drawable is drawn onto a new ARGB
     * bitmap of its intrinsic size. A size of zero or less, such as -1 for a drawable with no
     * intrinsic size, is raised to 1 so createBitmap gets valid dimensions.
     */
    public final String saveDrawable(String str, Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            Intrinsics.checkNotNullExpressionValue(bitmap, "receivedDrawable.bitmap");
        } else {
            int i = 1;
            int intrinsicWidth = drawable.getIntrinsicWidth() <= 0 ? 1 : drawable.getIntrinsicWidth();
            if (drawable.getIntrinsicHeight() > 0) {
                i = drawable.getIntrinsicHeight();
            }
            Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, i, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(\n          …g.ARGB_8888\n            )");
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmap = createBitmap;
        }
        String path = saveBitmap(String.valueOf(str), bitmap);
        // The bitmap is recycled even when it belongs to the BitmapDrawable, so that drawable must
        // not be drawn afterwards.
        bitmap.recycle();
        return path;
    }

    /**
     * Writes a PNG named after str into the UsersDP folder of the app's external files and returns
     * its absolute path, or null on failure. A later save with the same name overwrites the file.
     */
    public final String saveBitmap(String str, Bitmap bitmap) {
        String filePath = null;

        File dir2 = getApplicationContext().getExternalFilesDir(File.separator + "UsersDP");
        // getExternalFilesDir gives null when shared storage is unavailable, and this check then
        // throws out of saveBitmap.
        Intrinsics.checkNotNull(dir2);
        String absolutePath = dir2.getAbsolutePath();
        File dir = new File(absolutePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, str + ".png");
        try {
            // Rejects names that resolve outside the folder, such as a title of ../x, and returns
            // null without writing.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return null;
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            filePath = file.getAbsolutePath();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return filePath;
    }
}
