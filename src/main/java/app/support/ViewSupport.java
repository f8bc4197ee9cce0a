package app.support;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the descendants of a root (the root itself is not matched), or null
 * when the layout has no such view. The screens bind their layouts with it.
 */
public final class ViewSupport {
    private ViewSupport() {
    }

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootGroup = (ViewGroup) rootView;
        int childCount = rootGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
