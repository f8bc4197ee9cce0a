/*
 * Stores only the icon and the spacer of its seven constructor arguments; the root layout, the
 * card and all three text views passed in are not kept anywhere.
 */
package app.ads.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NativeAdCardBinding
{

    public final ImageView iconView;


    public final View spacerView;

    public NativeAdCardBinding(ConstraintLayout root, TextView titleText, CardView contentContainer, TextView validationText, ImageView iconView,
                               View sectionSpacer, TextView detailsText)
    {
        this.iconView = iconView;

        this.spacerView = sectionSpacer;

    }

}
