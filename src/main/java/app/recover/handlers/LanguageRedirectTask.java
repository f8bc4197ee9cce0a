/*
 * A Callable that, when called, opens the language selection screen from the loading screen and
 * finishes the loading screen after its exit transition. It returns null because it produces no
 * value.
 */
package app.recover.handlers;

import android.content.Intent;

import com.app.recover.activities.LanguageSelectionActivity;
import com.app.recover.activities.LoadingActivity;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageRedirectTask implements Callable {
    public final LoadingActivity activity;

    public LanguageRedirectTask(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public final Object call() {
        int i;
        i = LoadingActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.startActivity(new Intent(this.activity, LanguageSelectionActivity.class));
        this.activity.finishAfterTransition();
        return null;
    }
}
