/*
 * Inflates activity_permissions and finds its thirteen child views by id into final fields, giving
 * three of them a second name. inflate always goes through bind. bind either returns a full
 * binding or throws, naming the first view it could not find, so a binding from bind holds no null
 * view.
 */
package app.ads.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Views of activity_permissions: the four permission switches with their rows, the help link,
 * the continue control and the native ad area.
 */
public final class ActivityPermissionsBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    /**
     * Looked up first in bind, so a layout with none of these ids is reported as lacking
     * adsContainer.
     */
    public final LinearLayout adsContainer;

    public final SwitchCompat autoSwitch;

    public final LinearLayout llAutoStart;

    public final LinearLayout llDocuments;

    public final LinearLayout llSubmit;

    public final RelativeLayout lrLoading;

    public final SwitchCompat mediaSwitch;

    public final SwitchCompat notiSwitch;

    public final RelativeLayout rlAds;

    public final SwitchCompat storageSwitch;

    public final TemplateView templateBottom;

    public final TemplateView templateTop;

    public final TextView txtHere;

    /** The ad container; the same view as adsContainer. */
    public final LinearLayout adContainer;

    /** The native ad layout; the same view as rlAds. */
    public final RelativeLayout nativeAdView;

    /** The ad loading spinner layout; the same view as lrLoading. */
    public final RelativeLayout loadingView;

    /**
     * Takes the views in bind's lookup order, which is the alphabetical order of their names. The
     * three alias fields have no parameters and are set from adsContainer, rlAds and lrLoading.
     */
    public ActivityPermissionsBinding(RelativeLayout root, LinearLayout adsContainer, SwitchCompat autoSwitch, LinearLayout llAutoStart,
                                      LinearLayout llDocuments, LinearLayout llSubmit, RelativeLayout lrLoading, SwitchCompat mediaSwitch,
                                      SwitchCompat notiSwitch, RelativeLayout rlAds, SwitchCompat storageSwitch, TemplateView templateBottom,
                                      TemplateView templateTop, TextView txtHere)
    {
        this.root = root;
        this.adsContainer = adsContainer;
        this.autoSwitch = autoSwitch;
        this.llAutoStart = llAutoStart;
        this.llDocuments = llDocuments;
        this.llSubmit = llSubmit;
        this.lrLoading = lrLoading;
        this.mediaSwitch = mediaSwitch;
        this.notiSwitch = notiSwitch;
        this.rlAds = rlAds;
        this.storageSwitch = storageSwitch;
        this.templateBottom = templateBottom;
        this.templateTop = templateTop;
        this.txtHere = txtHere;
        // The aliases copy references: hiding adContainer hides adsContainer, since both are one
        // view.
        this.adContainer = adsContainer;
        this.nativeAdView = rlAds;
        this.loadingView = lrLoading;
    }

    public RelativeLayout getRoot()
    {
        return root;
    }

    /**
     * No parent and no attach: the inflated view takes no layout params from a parent.
     */
    public static ActivityPermissionsBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static ActivityPermissionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Always inflates unattached, so the addView below is the only attach step. A non-null
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.activity_permissions, parent, false);
        if (attachToParent)
        {
            parent.addView(view);
        }
        // Both inflate forms end here, so a layout that lacks a view throws the same way as a
        // direct bind call.
        return bind(view);
    }

    /**
     * Looks up every view of the layout; a missing one ends in a NullPointerException naming it.
     */
    public static ActivityPermissionsBinding bind(View rootView)
    {
        // id always holds the id last tried, so when a lookup returns null the exception below can
        // name that view.
        int id = R.id.adsContainer;
        // Each lookup runs only after all earlier ones succeeded; the first null skips the rest.
        LinearLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
        if (adsContainer != null)
        {
            id = R.id.autoSwitch;
            SwitchCompat autoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoSwitch != null)
            {
                id = R.id.llAutoStart;
                LinearLayout llAutoStart = ViewBindings.findChildViewById(rootView, id);
                if (llAutoStart != null)
                {
                    id = R.id.llDocuments;
                    LinearLayout llDocuments = ViewBindings.findChildViewById(rootView, id);
                    if (llDocuments != null)
                    {
                        id = R.id.llSubmit;
                        LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
                        if (llSubmit != null)
                        {
                            id = R.id.lrLoading;
                            RelativeLayout lrLoading = ViewBindings.findChildViewById(rootView, id);
                            if (lrLoading != null)
                            {
                                id = R.id.mediaSwitch;
                                SwitchCompat mediaSwitch = ViewBindings.findChildViewById(rootView, id);
                                if (mediaSwitch != null)
                                {
                                    id = R.id.notiSwitch;
                                    SwitchCompat notiSwitch = ViewBindings.findChildViewById(rootView, id);
                                    if (notiSwitch != null)
                                    {
                                        id = R.id.rlAds;
                                        RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
                                        if (rlAds != null)
                                        {
                                            id = R.id.storageSwitch;
                                            SwitchCompat storageSwitch = ViewBindings.findChildViewById(rootView, id);
                                            if (storageSwitch != null)
                                            {
                                                id = R.id.templateBottom;
                                                TemplateView templateBottom = ViewBindings.findChildViewById(rootView, id);
                                                if (templateBottom != null)
                                                {
                                                    id = R.id.templateTop;
                                                    TemplateView templateTop = ViewBindings.findChildViewById(rootView, id);
                                                    if (templateTop != null)
                                                    {
                                                        id = R.id.txtHere;
                                                        TextView txtHere = ViewBindings.findChildViewById(rootView, id);
                                                        if (txtHere != null)
                                                        {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // rootView must itself be a RelativeLayout, or the
                                                            // cast throws ClassCastException.
                                                            return new ActivityPermissionsBinding((RelativeLayout) rootView, adsContainer, autoSwitch,
                                                                    llAutoStart, llDocuments, llSubmit, lrLoading, mediaSwitch, notiSwitch, rlAds,
                                                                    storageSwitch, templateBottom, templateTop, txtHere);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. For example, if llSubmit is not found, id was
        // last set to R.id.llSubmit, so the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
