package app.ads.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skyfishjy.library.RippleBackground;

import ads.ClickListener;
import ads.CloseListener;
import ads.DismissListener;
import ads.FailureListener;
import ads.ImpressionListener;
import ads.ListenerEntry;
import ads.ListenerSet;
import ads.PaidListener;
import ads.RewardListener;

import callbacks.OpenListener;

import listeners.LoadListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Collects listener and executor pairs per event kind, then hands itself to ListenerSet.
 */
public final class AdListenerBuilder {
    public final Object root;
    public final Object callToActionView;
    public final Object bodyView;
    public final Object clickSet;
    public final Object paidSet;
    public final Object titleView;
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
     * Every field starts as an empty HashSet. The add methods cast their field to Set, so they
     * need builders made with this constructor.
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

    /**
     * Each listener is paired with the executor it should run on. Entries go into a HashSet, so
     * iteration order is not the order of addition, and duplicates collapse only as far as
     * ListenerEntry equality allows. Returns this so calls can chain.
     */
    public final AdListenerBuilder addLoadListener(LoadListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.loadSet).add(entry);
        return this;
    }

    public final AdListenerBuilder addRewardListener(RewardListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.rewardSet).add(entry);
        return this;
    }

    public final AdListenerBuilder addFailureListener(FailureListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.failureSet).add(entry);
        return this;
    }

    public final AdListenerBuilder addCloseListener(CloseListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.closeSet).add(entry);
        return this;
    }

    public final AdListenerBuilder addClickListener(ClickListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.clickSet).add(entry);
        return this;
    }

    public final AdListenerBuilder addPaidListener(PaidListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.paidSet).add(entry);
        return this;
    }

    public final AdListenerBuilder addImpressionListener(ImpressionListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.impressionSet).add(entry);
        return this;
    }

    public final AdListenerBuilder addOpenListener(OpenListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.openSet).add(entry);
        return this;
    }

    public final AdListenerBuilder addDismissListener(DismissListener listener, Executor executor) {
        ListenerEntry entry = new ListenerEntry(listener, executor);
        ((Set) this.dismissSet).add(entry);
        return this;
    }

    /**
     * Passes this builder whole to ListenerSet and returns a new set on each call; add listeners
     * first.
     */
    public final ListenerSet build() {
        return new ListenerSet(this);
    }
}
