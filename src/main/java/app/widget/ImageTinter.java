package app.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/** Sets the tint of an ImageView's drawable on every API level. */
public final class ImageTinter {
    private ImageTinter() {
    }

    public static void setImageTintList(ImageView imageView, ColorStateList tint) {
        ImageViewCompat.setImageTintList(imageView, tint);
    }
}
