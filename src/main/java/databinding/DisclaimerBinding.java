/*
 * Keeps final references to the disclaimer screen's views so the activity can reach them without
 * repeated lookups. It inflates and finds nothing itself, so whoever builds it must supply every
 * view in constructor order. The only behaviour beyond storage is getRoot.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Views of activity_disclaimer kept by DisclaimerActivity: the three next controls and the native
 * ad area with its three templates.
 */
public final class DisclaimerBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    public final LinearLayout adsContainer;

    public final ImageView btnNextBottom;

    /** The view with id btn_next_step. */
    public final ImageView btnNextStep;

    public final TemplateView largeTemplate;

    public final LinearLayout layoutNext;

    public final RelativeLayout lrLoading;

    public final RelativeLayout rlAds;

    public final TemplateView templateBottom;

    public final TemplateView templateTop;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public DisclaimerBinding(RelativeLayout root, LinearLayout adsContainer, ImageView btnNextBottom, ImageView btnNextStep,
                             TemplateView largeTemplate, LinearLayout layoutNext, RelativeLayout lrLoading, RelativeLayout rlAds,
                             TemplateView templateBottom, TemplateView templateTop)
    {
        // After root, the parameters follow the fields in alphabetical order, from adsContainer to
        // templateTop. A caller passing views by position must keep that order, because two
        // swapped views of the same type would still compile.
        this.root = root;
        this.adsContainer = adsContainer;
        this.btnNextBottom = btnNextBottom;
        this.btnNextStep = btnNextStep;
        this.largeTemplate = largeTemplate;
        this.layoutNext = layoutNext;
        this.lrLoading = lrLoading;
        this.rlAds = rlAds;
        this.templateBottom = templateBottom;
        this.templateTop = templateTop;
    }

    /**
     * Returns the first constructor argument unchanged.
     */
    public RelativeLayout getRoot()
    {
        return root;
    }

}
