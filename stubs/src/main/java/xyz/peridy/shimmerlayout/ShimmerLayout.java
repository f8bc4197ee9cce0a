// Stand-in for the ShimmerLayout library's xyz.peridy.shimmerlayout.ShimmerLayout (not served here).
package xyz.peridy.shimmerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain container for the placeholder views it holds; it draws no shimmer. */
public class ShimmerLayout extends FrameLayout {
    public ShimmerLayout(Context context) {
        super(context);
    }

    /**
     * Here the attributes only reach FrameLayout; the library's constructor also reads its shimmer
     * settings from them.
     */
    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
