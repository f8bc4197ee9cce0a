/*
 * Holds either a set of views or a set of empty hash sets in the same Object fields, depending on
 * which constructor built it. The view constructor stores each of its fifteen arguments in an
 * Object field and gives six of them a second, typed reference for direct use. The no-argument
 * constructor puts a new empty HashSet in each of the fourteen final Object fields and leaves
 * adView and the typed fields null. Callers must know which constructor was used before casting
 * any Object field.
 */
package app.ads.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skyfishjy.library.RippleBackground;

import java.util.HashSet;

public final class AdListenerBuilder {
    public final Object root;
    public final Object callToActionView;
    public final Object bodyView;
    public final Object clickSet;
    public final Object paidSet;
    public final Object titleView;
    /**
     * Unlike the other Object fields it is not final and is not set by the no-argument
     * constructor, so there it stays null.
     */
    public Object adView;
    public final Object closeSet;
    public final Object loadSet;
    public final Object dismissSet;
    public final Object rewardSet;
    public final Object openSet;
    public final Object failureSet;
    public final Object impressionSet;
    public final Object mediaView;
    /** Offer title (offerTagline); set by the view-binding constructor only. */
    public TextView titleText;
    /** Regular weekly price (actual_price); set by the view-binding constructor only. */
    public TextView priceText;
    /** Offer price (discount_price); set by the view-binding constructor only. */
    public TextView weeklyText;
    /** Renewal terms (termsOfService); set by the view-binding constructor only. */
    public TextView footerText;
    /** The buy button (btnSub); set by the view-binding constructor only. */
    public CardView subscribeButton;
    /** The close button (crossBtn); set by the view-binding constructor only. */
    public ImageView closeButton;

    /**
     * Several arguments land in two fields, so either field reaches the same view: textView4
     * becomes both closeSet and titleText, and cardView becomes both clickSet and subscribeButton.
     */
    public AdListenerBuilder(ConstraintLayout constraintLayout, TextView textView, CardView cardView, RippleBackground rippleBackground, LinearLayout linearLayout, ImageView imageView, TextView textView2, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, TextView textView3, TextView textView4, View view, TextView textView5, TextView textView6) {
        this.root = constraintLayout;
        this.impressionSet = textView;
        this.clickSet = cardView;
        this.rewardSet = rippleBackground;
        this.bodyView = linearLayout;
        this.openSet = imageView;
        this.loadSet = textView2;
        this.failureSet = imageView2;
        this.paidSet = imageView3;
        this.mediaView = relativeLayout;
        this.dismissSet = textView3;
        this.closeSet = textView4;
        this.adView = view;
        this.titleView = textView5;
        this.callToActionView = textView6;
        this.titleText = textView4;
        this.priceText = textView;
        this.weeklyText = textView2;
        this.footerText = textView5;
        this.subscribeButton = cardView;
        this.closeButton = imageView;
    }

    /**
     * Each set is a separate new instance, so adding to one leaves the others empty.
     */
    public AdListenerBuilder() {
        this.root = new HashSet();
        this.impressionSet = new HashSet();
        this.loadSet = new HashSet();
        this.dismissSet = new HashSet();
        this.closeSet = new HashSet();
        this.titleView = new HashSet();
        this.callToActionView = new HashSet();
        this.clickSet = new HashSet();
        this.rewardSet = new HashSet();
        this.bodyView = new HashSet();
        this.openSet = new HashSet();
        this.failureSet = new HashSet();
        this.paidSet = new HashSet();
        this.mediaView = new HashSet();
    }
}
