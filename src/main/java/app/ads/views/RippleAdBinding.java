/*
 * Keeps only the app icon, as avatarView, and the divider, as separatorView; the root, card,
 * ripple background and three text views passed to the constructor are not stored.
 */
package app.ads.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.skyfishjy.library.RippleBackground;

public final class RippleAdBinding
{

    public final ImageView avatarView;

    public final View separatorView;

    public RippleAdBinding(LinearLayout root, CardView fallbackContainer, com.skyfishjy.library.RippleBackground rippleBackground, ImageView appIcon,
                           androidx.appcompat.widget.AppCompatTextView appName, androidx.appcompat.widget.AppCompatTextView appDescription,
                           View divider, TextView adText)
    {
        this.avatarView = appIcon;

        this.separatorView = divider;

    }

}
