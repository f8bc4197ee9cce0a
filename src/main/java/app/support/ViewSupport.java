/*
 * Forwards to ViewBindings.findChildViewById, which searches only the children of a ViewGroup
 * root; a root that is a plain View always gives null.
 */
package app.support;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a view by id among the descendants of a root (the root itself is not matched), or null
 * when the layout has no such view. PremiumActivity binds its layouts with it.
 */
public final class ViewSupport {
    private ViewSupport() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
