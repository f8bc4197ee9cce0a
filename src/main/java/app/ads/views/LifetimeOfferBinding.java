package app.ads.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_subscriptuion_life_time_offer kept by SubscriptionOfferActivity.
 */
public final class LifetimeOfferBinding
{

    /** Layout root. */
    public final ConstraintLayout root;

    public final TextView actualPrice;

    public final CardView btnSub;

    public final ImageView crossBtn;

    public final TextView discountPrice;

    public final View shine;

    /** The weekly price; the same view as actualPrice (id actual_price). */
    public final TextView weeklyText;

    /** The lifetime price; the same view as discountPrice (id discount_price). */
    public final TextView lifetimeText;

    /** The buy button; the same view as btnSub. */
    public final CardView subscribeButton;

    /** The close button; the same view as crossBtn. */
    public final ImageView closeButton;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public LifetimeOfferBinding(ConstraintLayout root, TextView actualPrice, CardView btnSub, ImageView crossBtn, TextView discountPrice,
                                View shine)
    {
        this.root = root;
        this.actualPrice = actualPrice;
        this.btnSub = btnSub;
        this.crossBtn = crossBtn;
        this.discountPrice = discountPrice;
        this.shine = shine;
        this.weeklyText = actualPrice;
        this.lifetimeText = discountPrice;
        this.subscribeButton = btnSub;
        this.closeButton = crossBtn;
    }

    public ConstraintLayout getRoot()
    {
        return root;
    }

}
