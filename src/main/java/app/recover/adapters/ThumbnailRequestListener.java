/*
 * A Glide request listener that observes drawable loads without acting on them.
 */
package app.recover.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailRequestListener implements RequestListener<Drawable> {
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Nothing is done with the load result.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Returning false leaves Glide to put the loaded drawable into the target as usual, while
        // true would mean this listener had handled it.
        return false;
    }
}
