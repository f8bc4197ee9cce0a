/*
 * Holds the deleted-items container's views in final fields, set once by the constructor. Four
 * extra names point at two of them: textMessages and chatTab hold messagesText, and textMedia and
 * mediaTab hold deleteText. There is no inflate or bind, and getRoot returns the root passed in.
 */
package app.ads.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import xyz.peridy.shimmerlayout.ShimmerLayout;

/**
 * Views of activity_deleted_container: the chats / media tabs with their indicators, the pager,
 * the title text and the native and banner ad areas.
 */
public final class DeletedContainerBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    public final LinearLayout adsContainer;

    public final TextView deleteText;

    public final ImageView feedBack;

    /**
     * frameBannerContainer, shimmerLayout and layoutShowBannerAds have the types a BannerAdLoader
     * takes for container, shimmer and layout.
     */
    public final FrameLayout frameBannerContainer;

    /**
     * img, layoutENd, viewMedia and viewMessages are typed as plain View, so only View methods
     * reach them without a cast.
     */
    public final View img;

    public final RelativeLayout layoutDeleted;

    public final View layoutENd;

    public final RelativeLayout layoutMessages;

    public final LinearLayout layoutShowBannerAds;

    public final LinearLayout linearLayoutAds;

    public final TextView messagesText;

    public final ShimmerLayout shimmerLayout;

    public final View viewMedia;

    public final View viewMessages;

    public final ViewPager viewPager;

    /** Label of the chats tab; the same view as messagesText. */
    public final TextView textMessages;

    /** Label of the chats tab; the same view as messagesText. */
    public final TextView chatTab;

    /** Label of the media tab; the same view as deleteText. */
    public final TextView textMedia;

    /** Label of the media tab; the same view as deleteText. */
    public final TextView mediaTab;

    /** Title text telling what the selected tab shows. */
    public final TextView statusText;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public DeletedContainerBinding(RelativeLayout root, LinearLayout adsContainer, TextView deleteText, ImageView feedBack,
                                   FrameLayout frameBannerContainer, View img, RelativeLayout layoutDeleted, View layoutENd,
                                   RelativeLayout layoutMessages, LinearLayout layoutShowBannerAds, LinearLayout linearLayoutAds,
                                   TextView messagesText, ShimmerLayout shimmerLayout, TextView statusText, View viewMedia, View viewMessages,
                                   ViewPager viewPager)
    {
        // Parameters after root are in alphabetical order of name, with statusText between
        // shimmerLayout and viewMedia even though it is assigned last. deleteText, messagesText
        // and statusText are all TextViews, so passing them out of order still compiles.
        this.root = root;
        this.adsContainer = adsContainer;
        this.deleteText = deleteText;
        this.feedBack = feedBack;
        this.frameBannerContainer = frameBannerContainer;
        this.img = img;
        this.layoutDeleted = layoutDeleted;
        this.layoutENd = layoutENd;
        this.layoutMessages = layoutMessages;
        this.layoutShowBannerAds = layoutShowBannerAds;
        this.linearLayoutAds = linearLayoutAds;
        this.messagesText = messagesText;
        this.shimmerLayout = shimmerLayout;
        this.viewMedia = viewMedia;
        this.viewMessages = viewMessages;
        this.viewPager = viewPager;
        // The aliases copy the reference, so text set through chatTab shows in messagesText; they
        // add no views.
        this.textMessages = messagesText;
        this.chatTab = messagesText;
        this.textMedia = deleteText;
        this.mediaTab = deleteText;
        this.statusText = statusText;
    }

    public RelativeLayout getRoot()
    {
        return root;
    }

}
