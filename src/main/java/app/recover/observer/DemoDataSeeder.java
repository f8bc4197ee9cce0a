/*
 * Room callback that seeds a newly created database with demo rows: two chat entries in user and
 * four rows in Messages, half tagged with the main app type and half with the business type. It
 * reads the clock once for the date and time strings, renders the launcher icon to PNG bytes for
 * the userDp column, and writes every row through execSQL. It works only from onCreate, which Room
 * calls when it creates the database, so an existing database gets no new rows.
 */
package app.recover.observer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DemoDataSeeder extends RoomDatabase.Callback {
    public Context context;

    public DemoDataSeeder(Context context) {
        this.context = context;
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase database) {
        Bitmap bitmap;
        // One Calendar read feeds every date and time string, so all six rows share them.
        Calendar instance = Calendar.getInstance();
        // No locale is given, so month names and the AM/PM marker follow the device's default
        // locale; the date reads as full month name, two-digit day and four-digit year, and the
        // time is in 12-hour form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
        String date = dateFormat.format(instance.getTime());
        String time = timeFormat.format(instance.getTime());
        // One timestamp shared by both user rows and the two welcome rows.
        long currentTimeMillis = System.currentTimeMillis();
        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_launcher_round);
        // A bitmap-backed drawable is used as it is; any other kind is drawn onto a new ARGB_8888
        // bitmap.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            // Intrinsic size is -1 for drawables that have none, and createBitmap rejects sizes of
            // zero or less, so each side is clamped to at least 1 pixel.
            if (intrinsicWidth <= 0) {
                intrinsicWidth = 1;
            }
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicHeight <= 0) {
                intrinsicHeight = 1;
            }
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the whole canvas; draw paints only inside the bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // A BitmapDrawable's bitmap is shared through the resource cache, so only a bitmap drawn
        // here is recycled.
        if (!(drawable instanceof BitmapDrawable)) {
            bitmap.recycle();
        }
        // Main-app chat row with isDeleted 1 and isSelected 0.
        String userSql = "INSERT INTO user (userName, message,msgDate,msgTime,timeStamp,isDeleted,whatsAppType,userDp,isSelected) VALUES ('Demo Chat', 'This message was recovered on Recovery App','" + date + "','" + time + "','" + currentTimeMillis + "', 1,'WhatsApp','" + byteArray + "',0)";
        database.execSQL(userSql);
        // Business chat row; the Messages rows below use userId 1 and 2, which assumes these two
        // inserts are the first rows in user.
        database.execSQL("INSERT INTO user (userName, message,msgDate,msgTime,timeStamp,isDeleted,whatsAppType,userDp,isSelected) VALUES ('Demo Chat', 'This message was recovered on Recovery App','" + date + "','" + time + "','" + currentTimeMillis + "', 1,'WhatsAppBusiness','" + byteArray + "',0)");
        // Welcome rows, with deletedMedia 0 and selectedMedia 0.
        database.execSQL("INSERT INTO Messages (userId, message,timeStamp,dateOnly,timeOnly,AppType,deletedMedia,selectedMedia) VALUES (1, 'Welcome to Recover Deleted Messages','" + currentTimeMillis + "','" + date + "','" + time + "', 'WhatsApp',0,0)");
        database.execSQL("INSERT INTO Messages (userId, message,timeStamp,dateOnly,timeOnly,AppType,deletedMedia,selectedMedia) VALUES (2, 'Welcome to Recover Deleted Messages','" + currentTimeMillis + "','" + date + "','" + time + "', 'WhatsAppBusiness',0,0)");
        // A second clock read, so the recovered rows have a timeStamp equal to or later than the
        // welcome rows.
        long secondTimeMillis = System.currentTimeMillis();
        // Recovered-message rows, with deletedMedia 1.
        database.execSQL("INSERT INTO Messages (userId, message,timeStamp,dateOnly,timeOnly,AppType,deletedMedia,selectedMedia) VALUES (1, 'This message was recovered on Recovery App','" + secondTimeMillis + "','" + date + "','" + time + "', 'WhatsApp',1,0)");
        database.execSQL("INSERT INTO Messages (userId, message,timeStamp,dateOnly,timeOnly,AppType,deletedMedia,selectedMedia) VALUES (2, 'This message was recovered on Recovery App','" + secondTimeMillis + "','" + date + "','" + time + "', 'WhatsAppBusiness',1,0)");
    }
}
