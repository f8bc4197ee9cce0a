// Stand-in for AndroidX's androidx.viewbinding.ViewBinding (the viewbinding artifact is not served on Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A view binding: gives the root view it binds. */
public interface ViewBinding {
    View getRoot();
}
