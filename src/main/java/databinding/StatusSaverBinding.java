/*
 * Keeps final references to the status saver screen's views. It looks up nothing, so the caller
 * must pass each view in constructor order, which after root runs alphabetically by field name.
 * Every field is public, so the activity reads the views directly.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Views of activity_status_saver kept by StatusSaverActivity.
 */
public final class StatusSaverBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    public final LinearLayout adsContainer;

    public final TemplateView googleTemplate;

    public final ImageView imgBack;

    public final RelativeLayout llPager;

    public final RelativeLayout lrLoading;

    public final RelativeLayout rlAds;

    public final RelativeLayout rlPermission;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public StatusSaverBinding(RelativeLayout root, LinearLayout adsContainer, TemplateView googleTemplate, ImageView imgBack,
                              RelativeLayout llPager, RelativeLayout lrLoading, RelativeLayout rlAds, RelativeLayout rlPermission)
    {
        // Each field is final and bound to these exact view instances. A re-inflated layout
        // therefore needs a new binding, because this one would keep pointing at the old views.
        this.root = root;
        this.adsContainer = adsContainer;
        this.googleTemplate = googleTemplate;
        this.imgBack = imgBack;
        this.llPager = llPager;
        this.lrLoading = lrLoading;
        this.rlAds = rlAds;
        this.rlPermission = rlPermission;
    }

    /**
     * Returns the root passed first to the constructor.
     */
    public RelativeLayout getRoot()
    {
        return root;
    }

}
