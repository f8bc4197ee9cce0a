package app.recover.handlers;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.app.recover.activities.MainActivity;

import app.util.IapDialogUtils;

public final class UriPermissionCallback implements androidx.activity.result.b_2, t5.m_2 {

    public final MainActivity activity;

    public UriPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void e(t5.g_2 adValue) {
        MainActivity mainActivity = this.activity;
        h4.a_2.l(mainActivity, "this$0");
        IapDialogUtils.sendThirdPartyRevenue(mainActivity, adValue);
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
        h4.a_2.l(mainActivity, "this$0");
        if (activityResult.u == -1) {
            Intent intent = activityResult.v;
            if (intent != null) {
                ContentResolver contentResolver = mainActivity.getContentResolver();
                Uri data = intent.getData();
                h4.a_2.i(data);
                contentResolver.takePersistableUriPermission(data, 3);
            }
        }
    }
}
