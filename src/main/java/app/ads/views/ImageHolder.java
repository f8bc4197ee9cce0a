package app.ads.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageHolder
{

    /** Container layout. */
    public final RelativeLayout container;

    /** Image view bound together with the container. */
    public final ImageView icon;

    /**
     * Pairs a container with its image view; both references are stored as given and not checked.
     */
    public ImageHolder(RelativeLayout container, ImageView icon)
    {
        this.container = container;
        this.icon = icon;
    }

}
