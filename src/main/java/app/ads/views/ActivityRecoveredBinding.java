/*
 * Holds the recovered-chat screen's nine views and root in final fields, set once by the
 * constructor from views the caller has found. getRoot returns that root.
 */
package app.ads.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Views of activity_recovered (one chat's recovered messages), bound by hand in RecoveredActivity.
 */
public final class ActivityRecoveredBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    /**
     * adsContainer, googleTemplate, lrLoading and rlAds have the types a NativeAdLoader takes for
     * adContainer, templateView, loadingView and adLayout.
     */
    public final LinearLayout adsContainer;

    public final TemplateView googleTemplate;

    public final RecyclerView imagesRecycler;

    public final ImageView imgBack;

    public final RelativeLayout lrLoading;

    public final RelativeLayout rlAds;

    public final SwipeRefreshLayout swiperefresh;

    public final TextView userName;

    public final ImageView userProfile;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public ActivityRecoveredBinding(RelativeLayout root, LinearLayout adsContainer, TemplateView googleTemplate, RecyclerView imagesRecycler,
                                    ImageView imgBack, RelativeLayout lrLoading, RelativeLayout rlAds, SwipeRefreshLayout swiperefresh,
                                    TextView userName, ImageView userProfile)
    {
        // Parameters after root follow the alphabetical order of the names. imgBack and
        // userProfile are both ImageViews, and userName is a TextView, so swapping the two image
        // views compiles.
        this.root = root;
        this.adsContainer = adsContainer;
        this.googleTemplate = googleTemplate;
        this.imagesRecycler = imagesRecycler;
        this.imgBack = imgBack;
        this.lrLoading = lrLoading;
        this.rlAds = rlAds;
        this.swiperefresh = swiperefresh;
        this.userName = userName;
        this.userProfile = userProfile;
    }

    /**
     * Returns the root passed to the constructor.
     */
    public RelativeLayout getRoot()
    {
        return root;
    }

}
