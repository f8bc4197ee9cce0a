/*
 * Sets the held view to VISIBLE when run, which must happen on the thread that owns the view.
 */
package app.util;

import android.view.View;

/** Posted by IapDialogUtils.showCloseButtonAfterDelay: reveals the exit control once the delay is over. */
public final class CloseButtonTask implements Runnable {
    public final View view;

    public CloseButtonTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
