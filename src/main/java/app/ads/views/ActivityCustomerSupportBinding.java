/*
 * Holds the customer support screen's views in final fields, set once by the constructor from
 * views the caller has already looked up. It has no inflate or bind, and getRoot returns the root
 * passed in.
 */
package app.ads.views;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Views of activity_customer_support, bound by hand in CustomerSupportActivity.
 */
public final class ActivityCustomerSupportBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    /**
     * adsContainer, googleTemplate, lrLoading and rlAds have the types a NativeAdLoader takes for
     * adContainer, templateView, loadingView and adLayout.
     */
    public final LinearLayout adsContainer;

    public final TemplateView googleTemplate;

    public final ImageView imgBack;

    public final LinearLayout llSubmit;

    public final RelativeLayout lrLoading;

    public final RelativeLayout rlAds;

    /** The feedback text field (id textToSend). */
    public final EditText feedbackInput;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public ActivityCustomerSupportBinding(RelativeLayout root, LinearLayout adsContainer, TemplateView googleTemplate, ImageView imgBack,
                                          LinearLayout llSubmit, RelativeLayout lrLoading, RelativeLayout rlAds, EditText feedbackInput)
    {
        this.root = root;
        this.adsContainer = adsContainer;
        this.googleTemplate = googleTemplate;
        this.imgBack = imgBack;
        this.llSubmit = llSubmit;
        this.lrLoading = lrLoading;
        this.rlAds = rlAds;
        // feedbackInput comes last in the parameters, outside the alphabetical order the other
        // views follow.
        this.feedbackInput = feedbackInput;
    }

    public RelativeLayout getRoot()
    {
        return root;
    }

}
