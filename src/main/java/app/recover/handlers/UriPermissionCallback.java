package app.recover.handlers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.app.recover.activities.MainActivity;

import app.util.IapDialogUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves MainActivity as both an activity-result callback and a paid-ad-event listener, holding
 * the activity it acts on. An ad revenue event passes the activity and the ad value to
 * IapDialogUtils.sendThirdPartyRevenue. A successful result that carries an intent takes a
 * persistable permission on the returned URI through the activity's content resolver, so access to
 * that URI outlasts the current process.
 */
public final class UriPermissionCallback implements ActivityResultCallback, OnPaidEventListener {

    public final MainActivity activity;

    public UriPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        IapDialogUtils.sendThirdPartyRevenue(mainActivity, adValue);
    }

    @Override
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Results other than OK, or OK without an intent, are ignored. An intent without a URI
        // throws at the null check.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                ContentResolver contentResolver = mainActivity.getContentResolver();
                Uri data = intent.getData();
                Intrinsics.checkNotNull(data);
                contentResolver.takePersistableUriPermission(data, 3);
            }
        }
    }
}
