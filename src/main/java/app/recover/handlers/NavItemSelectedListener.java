package app.recover.handlers;

import android.util.Log;

import com.app.recover.activities.MainActivity;

/**
 * This only logs the click. A null item logs nothing, and nothing is navigated.
 */
public final class NavItemSelectedListener implements m9.b_2.a_2 {
    public final MainActivity activity;

    public NavItemSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(m9.e_2 item) {
        if (item != null) {
            Log.e(this.activity.TAG, "nav Item Clicked: ");
        }
    }
}
