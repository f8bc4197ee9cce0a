/*
 * Handles each list emitted by the observed statuses LiveData for GalleryFragment. It copies the
 * items into the fragment's images list, sets a single-column vertical staggered grid, and then
 * either shows the empty-state container or builds and attaches a new ImagesAdapter2. In both
 * cases it stops the swipe-refresh spinner.
 */
package app.deleted.fragments;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.recover.adapters.ImagesAdapter2;
import app.recover.files.MediaFile;

import java.util.ArrayList;
import java.util.List;

public final class ImagesLoadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final GalleryFragment fragment;

    public ImagesLoadCallback(GalleryFragment frag) {
        // Declares an arity of one, matching Function1.
        super(1);
        this.fragment = frag;
    }

    @Override
    public Object invoke(Object value) {
        // The value is cast unchecked, so a null emission would throw at size().
        List<MediaFile> it = (List) value;
        Log.e(this.fragment.logTag, "inIt: " + it.size());

        this.fragment.images.clear();
        this.fragment.images.addAll(it);
        // This is the same list object, not a copy, so the adapter shares fragment.images.
        ArrayList<MediaFile> copy = fragment.images;
        try {
            fragment.binding.webView.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
            // An empty list shows noMediaContainer. Otherwise a fresh adapter is built on every
            // emission.
            if (fragment.images.size() == 0) {
                fragment.binding.noMediaContainer.setVisibility(View.VISIBLE);
            } else {
                fragment.imagesAdapter = new ImagesAdapter2(copy, fragment);
                fragment.binding.webView.setAdapter(fragment.imagesAdapter);
                fragment.binding.noMediaContainer.setVisibility(View.GONE);
            }
            // Runs in both branches so a pull-to-refresh always ends its spinner.
            fragment.binding.swipeRefresh.setRefreshing(false);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Returns Unit because the Kotlin Function1 contract needs a value.
        return kotlin.Unit.INSTANCE;
    }
}
