// Stand-in for AndroidX's androidx.viewbinding.ViewBindings (the viewbinding artifact is not served on Maven Central).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Helpers for view bindings. */
public class ViewBindings {
    private ViewBindings() {
    }

    /** The first descendant of rootView (its children and their subtrees, not rootView itself) with this id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
