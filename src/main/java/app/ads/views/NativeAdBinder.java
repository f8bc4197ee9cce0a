/*
 * Keeps four views as untyped fields, but not in field order: the FrameLayout goes to icon, the
 * ImageView to body and the second RelativeLayout to headline.
 */
package app.ads.views;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class NativeAdBinder {
    public final Object config;
    public final Object headline;
    public final Object icon;
    public final Object body;

    public NativeAdBinder(RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout2) {
        this.config = relativeLayout;
        this.icon = frameLayout;
        this.body = imageView;
        this.headline = relativeLayout2;
    }
}
