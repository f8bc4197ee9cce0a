/*
 * Groups one tab's icon and title so code working on the tab row can handle each tab as one unit
 * rather than two loose views; both fields are final and set only in the constructor.
 */
package app.ads.views;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One tab of the five-tab row in fragment_deleted: its icon and its title.
 */
public final class TabItemView
{

    public final ImageView icon;

    public final TextView title;

    /**
     * Pairs a tab's icon with its title; both references are stored as given and not checked.
     */
    public TabItemView(ImageView icon, TextView title)
    {
        this.icon = icon;
        this.title = title;
    }

}
