package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.LoadingActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

/**
 * One object serves three callback interfaces. Each method casts target to the type it needs, so a
 * target of the wrong type throws ClassCastException.
 */
public final class FirebaseTaskListener implements m9.c_2.a_2, q5.b_2.a_2, u7.f_2 {
    public final Object target;

    @Override
    public final void b(Object o) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        ab.g0_2 task = (ab.g0_2) o;
        // task.f() runs only when messaging.g.b() is true. Otherwise the task is left untouched.
        if (messaging.g.b()) {
            task.f();
        }
    }

    @Override
    public final void c(m9.e_2 error) {
        LoadingActivity activity = (LoadingActivity) this.target;

        int defaultIndex = LoadingActivity.DEFAULT_INDEX;
        h4.a_2.l(activity, "this$0");
        String tag = activity.TAG;
        String message = String.format("%s: %s", Arrays.copyOf(new Object[]{error.a, error.b}, 2));
        h4.a_2.k(message, "format(format, *args)");
        Log.w(tag, message);
        // Ads still initialise after the consent error is logged, so a consent failure does not
        // stop ads from starting.
        activity.initializeMobileAdsSdk();
    }

    public FirebaseTaskListener(Object target) {
        this.target = target;
    }

    @Override
    public final Object d() {
        return ((p5.c_2) this.target).b();
    }
}
