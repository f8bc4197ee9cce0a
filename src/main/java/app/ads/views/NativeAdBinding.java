/*
 * Keeps two of its six constructor arguments, the image view and the spacer view; the root, card
 * and both text views are dropped and cannot be reached through it.
 */
package app.ads.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NativeAdBinding
{

    public final ImageView thumbnailView;

    public final View overlayView;

    public NativeAdBinding(ConstraintLayout root, TextView titleText, CardView contentContainer, TextView validationText, ImageView iconView,
                           View sectionSpacer)
    {

        this.thumbnailView = iconView;

        this.overlayView = sectionSpacer;

    }

}
