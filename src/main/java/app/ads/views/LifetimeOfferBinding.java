/*
 * Keeps the six views of the lifetime-offer screen in final fields set once by the constructor, so
 * the activity reads them without repeated lookups. The constructor takes them in the order root,
 * weekly text, subscribe button, close button, lifetime text, shine, which differs from the field
 * order. The two TextViews sit in different argument slots, so passing them the wrong way round
 * compiles but shows each price in the other's place.
 */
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

    /**
     * Typed as a plain View, so any kind of view from the layout can be passed in; only the
     * reference is kept.
     */
    public final View shine;

    /** The weekly price (id actual_price). */
    public final TextView weeklyText;

    /** The lifetime price (id discount_price). */
    public final TextView lifetimeText;

    /** The buy button (id btnSub). */
    public final CardView subscribeButton;

    /** The close button (id crossBtn). */
    public final ImageView closeButton;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public LifetimeOfferBinding(ConstraintLayout root, TextView weeklyText, CardView subscribeButton, ImageView closeButton, TextView lifetimeText,
                                View shine)
    {
        this.root = root;
        this.weeklyText = weeklyText;
        this.subscribeButton = subscribeButton;
        this.closeButton = closeButton;
        this.lifetimeText = lifetimeText;
        this.shine = shine;
    }

    /**
     * Returns the stored root field unchanged.
     */
    public ConstraintLayout getRoot()
    {
        return root;
    }

}
