package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.LoadingActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormListener implements m9.b_2.a_2 {
    public final LoadingActivity activity;
    public final m9.c_2 consentInformation;

    public ConsentFormListener(LoadingActivity loadingActivity, m9.c_2 consentInformation) {
        this.activity = loadingActivity;
        this.consentInformation = consentInformation;
    }

    @Override
    public final void a(m9.e_2 error) {
        int i;
        i = LoadingActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.consentInformation, "$consentInformation");
        if (error != null) {
            String tag = this.activity.TAG;
            Object[] args = {Integer.valueOf(error.a), error.b};
            String format = String.format("%s: %s", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            Log.w(tag, format);
        }
        ((j7.d1_2) this.consentInformation).a();
        this.activity.initializeMobileAdsSdk();
    }
}
