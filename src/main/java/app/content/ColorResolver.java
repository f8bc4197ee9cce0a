/*
 * A static wrapper around ContextCompat.getColor; the private constructor keeps the class from
 * being instantiated.
 */
package app.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resolves a colour resource id to its colour value for the context's theme. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorResId) {
        // ContextCompat uses the theme-aware lookup on newer API levels and the older lookup below
        // them.
        return ContextCompat.getColor(context, colorResId);
    }
}
