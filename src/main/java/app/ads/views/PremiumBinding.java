/*
 * Holds every view of the premium screen as a public final field, set once by the constructor from
 * one long positional list and never reassigned, so the activity addresses each view directly. The
 * names fall into groups: feature rows with an image and a text each (media, msg, remove,
 * unlimited, VIP), tick images in Basic and Prem pairs for most of those rows, title and offer
 * texts, the two close images, the subscribe card, and the ad-loading layout with its image.
 * getRoot returns root, and the activity also passes that same root as mainLayout.
 */
package app.ads.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.skyfishjy.library.RippleBackground;

/**
 * Views of activity_premium (the premium screen with its ad-loading overlay), bound by hand in PremiumActivity.
 */
public final class PremiumBinding
{

    /** Layout root. */
    public final FrameLayout root;

    public final TextView basic;

    public final CardView btnSub;

    /**
     * Typed as RippleBackground from the ripple library rather than a plain layout, so the
     * activity can reach that view's own methods through this field.
     */
    public final RippleBackground content;

    public final ImageView crossBtn;

    public final ImageView crossTwo;

    public final ImageView icTickTop;

    public final ImageView imgMedia;

    public final ImageView imgMsg;

    public final ImageView imgRemove;

    public final ImageView imgUnlimited;

    public final ImageView imgVIP;

    /**
     * A RelativeLayout of its own inside the root, so the overlay can be shown or hidden without
     * touching the rest of the screen.
     */
    public final RelativeLayout layoutAdLoading;

    public final LinearLayout layoutUnlimited;

    public final ImageView loadingImg;

    /** The layout root again, whose background is recoloured; the activity passes the root for both. */
    public final FrameLayout mainLayout;

    /**
     * The tick images come in Basic and Prem pairs per feature name (media, msg, remove, vip); the
     * pairs are only stored here and any toggling between them happens in the activity.
     */
    public final ImageView mediaTickBasic;

    public final ImageView mediaTickPrem;

    public final ImageView msgTickBasic;

    public final ImageView msgTickPrem;

    public final TextView premium;

    public final TextView privacyLink;

    public final ImageView removeTickBasic;

    public final ImageView removeTickPrem;

    public final View shine;

    public final TextView tryLimited;

    public final TextView txtMedia;

    public final TextView txtMsg;

    public final TextView txtOffer;

    public final TextView txtRemove;

    public final TextView txtStart;

    public final TextView txtStartLikePro;

    public final TextView txtUnlimited;

    public final TextView txtVIP;

    public final TextView txtWeekly;

    public final TextView unLockAll;

    /**
     * The unlimited row has a dash and a tick image instead of a Basic/Prem pair, so code looping
     * over the paired features must treat this row apart.
     */
    public final ImageView unlimitedDash;

    public final ImageView unlimitedTick;

    public final ImageView vipTickBasic;

    public final ImageView vipTickPrem;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public PremiumBinding(FrameLayout root, TextView basic, CardView btnSub, RippleBackground content, ImageView crossBtn,
                          ImageView crossTwo, ImageView icTickTop, ImageView imgMedia, ImageView imgMsg, ImageView imgRemove,
                          ImageView imgUnlimited, ImageView imgVIP, RelativeLayout layoutAdLoading, LinearLayout layoutUnlimited,
                          ImageView loadingImg, FrameLayout mainLayout, ImageView mediaTickBasic, ImageView mediaTickPrem,
                          ImageView msgTickBasic, ImageView msgTickPrem, TextView premium, TextView privacyLink, ImageView removeTickBasic,
                          ImageView removeTickPrem, View shine, TextView tryLimited, TextView txtMedia, TextView txtMsg, TextView txtOffer,
                          TextView txtRemove, TextView txtStart, TextView txtStartLikePro, TextView txtUnlimited, TextView txtVIP,
                          TextView txtWeekly, TextView unLockAll, ImageView unlimitedDash, ImageView unlimitedTick, ImageView vipTickBasic,
                          ImageView vipTickPrem)
    {
        // Forty views arrive in a fixed positional list, and long runs of neighbouring parameters
        // share a type (ImageView or TextView). A swapped argument therefore compiles and only
        // shows at run time as the wrong view changing.
        this.root = root;
        this.basic = basic;
        this.btnSub = btnSub;
        this.content = content;
        this.crossBtn = crossBtn;
        this.crossTwo = crossTwo;
        this.icTickTop = icTickTop;
        this.imgMedia = imgMedia;
        this.imgMsg = imgMsg;
        this.imgRemove = imgRemove;
        this.imgUnlimited = imgUnlimited;
        this.imgVIP = imgVIP;
        this.layoutAdLoading = layoutAdLoading;
        this.layoutUnlimited = layoutUnlimited;
        this.loadingImg = loadingImg;
        // When the activity passes the root here too, mainLayout and root are one object, so a
        // change made through either field affects the same view.
        this.mainLayout = mainLayout;
        this.mediaTickBasic = mediaTickBasic;
        this.mediaTickPrem = mediaTickPrem;
        this.msgTickBasic = msgTickBasic;
        this.msgTickPrem = msgTickPrem;
        this.premium = premium;
        this.privacyLink = privacyLink;
        this.removeTickBasic = removeTickBasic;
        this.removeTickPrem = removeTickPrem;
        this.shine = shine;
        this.tryLimited = tryLimited;
        this.txtMedia = txtMedia;
        this.txtMsg = txtMsg;
        this.txtOffer = txtOffer;
        this.txtRemove = txtRemove;
        this.txtStart = txtStart;
        this.txtStartLikePro = txtStartLikePro;
        this.txtUnlimited = txtUnlimited;
        this.txtVIP = txtVIP;
        this.txtWeekly = txtWeekly;
        this.unLockAll = unLockAll;
        this.unlimitedDash = unlimitedDash;
        this.unlimitedTick = unlimitedTick;
        this.vipTickBasic = vipTickBasic;
        this.vipTickPrem = vipTickPrem;
    }

    /**
     * Returns the stored root field unchanged.
     */
    public FrameLayout getRoot()
    {
        return root;
    }

}
