package app.recover.adapters;

import android.graphics.drawable.Drawable;

import g4.a_2;
import x4.f_2;
import y4.g_2;

public final class ThumbnailRequestListener implements f_2<Drawable> {
    @Override
    public final void a(Object model, g_2 target) {
        // Nothing is done with the load result.
    }

    @Override
    public final void b(Object resource, Object model, g_2 target, a_2 dataSource) {
        // The cast throws ClassCastException if resource is not a Drawable; nothing else happens.
        Drawable drawable = (Drawable) resource;
    }
}
