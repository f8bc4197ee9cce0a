/*
 * Keeps the gallery fragment's views as final references. The constructor takes nine arguments but
 * fills thirteen fields. The alias fields are copied from checkAll, imagesRecycler and rlDelete,
 * so every name reaches the same view object. swipeRefresh comes from the last argument rather
 * than from root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_gallery (the saved statuses grid), bound by hand in GalleryFragment. The
 * fields under the second set of names are the same views; GalleryFragment and its listeners read
 * them under those names.
 */
public final class FragmentGalleryBinding
{

    /** Layout root. */
    public final SwipeRefreshLayout root;

    public final ImageView checkAll;

    public final ImageView crossBtn;

    public final ImageView deleteImage;

    public final RecyclerView imagesRecycler;

    public final LinearLayout llAds;

    public final LinearLayout noMediaContainer;

    public final RelativeLayout rlDelete;

    /** The select-all check box image; the same view as checkAll. */
    public final ImageView vendorName;

    /** The select-all check box image; the same view as checkAll. */
    public final ImageView selectAllIcon;

    /** The grid; the same view as imagesRecycler. */
    public final RecyclerView webView;

    /** The selection bar; the same view as rlDelete. */
    public final RelativeLayout creativeUrl;

    /** The pull-to-refresh layout; the same view as the root. */
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Stores the views as given; nothing here checks them for null. GalleryFragment passes the
     * root for both root and swipe.
     */
    public FragmentGalleryBinding(SwipeRefreshLayout root, ImageView checkAll, ImageView crossBtn, ImageView deleteImage,
                                  RecyclerView imagesRecycler, LinearLayout llAds, LinearLayout noMediaContainer, RelativeLayout rlDelete,
                                  SwipeRefreshLayout swipe)
    {
        this.root = root;
        this.checkAll = checkAll;
        this.crossBtn = crossBtn;
        this.deleteImage = deleteImage;
        this.imagesRecycler = imagesRecycler;
        this.llAds = llAds;
        this.noMediaContainer = noMediaContainer;
        this.rlDelete = rlDelete;
        // Only references are copied here, not views. A visibility or image change made through
        // vendorName, selectAllIcon or checkAll shows under all three names.
        this.vendorName = checkAll;
        this.selectAllIcon = checkAll;
        this.webView = imagesRecycler;
        this.creativeUrl = rlDelete;
        // Taken from its own argument, so getRoot and swipeRefresh are the same view only when a
        // caller passes one layout twice.
        this.swipeRefresh = swipe;
    }

    /**
     * Returns the first argument, with no lookup and no null check.
     */
    public SwipeRefreshLayout getRoot()
    {
        return root;
    }

}
