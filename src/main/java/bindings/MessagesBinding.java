/*
 * Holds the views of one inflated fragment_messages layout in final fields, filled once by the
 * constructor from views the caller has already found. selectionBar, selectAllIcon and
 * selectAllLayout receive the same references as rlDelete and checkAll, not new views. Hiding or
 * changing one of those views through any of its names therefore affects every name.
 */
package bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_messages (the list of recovered chats) kept by MessagesFragment.
 */
public final class MessagesBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    public final ImageView checkAll;

    public final ImageView crossImage;

    public final ImageView deleteImage;

    public final RecyclerView imagesRecycler;

    public final ImageView noMedia;

    public final RelativeLayout rlDelete;

    public final EditText searchHere;

    public final SwipeRefreshLayout swipeRefresh;

    /** The selection bar; the same view as rlDelete. */
    public final RelativeLayout selectionBar;

    /** The select-all check box image; the same view as checkAll. */
    public final ImageView selectAllIcon;

    /** The select-all control; the same view as checkAll. */
    public final ImageView selectAllLayout;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public MessagesBinding(RelativeLayout root, ImageView checkAll, ImageView crossImage, ImageView deleteImage, RecyclerView imagesRecycler,
                           ImageView noMedia, RelativeLayout rlDelete, EditText searchHere, SwipeRefreshLayout swipeRefresh)
    {
        this.root = root;
        this.checkAll = checkAll;
        this.crossImage = crossImage;
        this.deleteImage = deleteImage;
        this.imagesRecycler = imagesRecycler;
        this.noMedia = noMedia;
        this.rlDelete = rlDelete;
        this.searchHere = searchHere;
        this.swipeRefresh = swipeRefresh;
        // Example: selectionBar.setVisibility(View.GONE) also hides rlDelete, since both fields
        // hold one view.
        this.selectionBar = rlDelete;
        this.selectAllIcon = checkAll;
        this.selectAllLayout = checkAll;
    }

    /**
     * Gives the same RelativeLayout as the root field.
     */
    public RelativeLayout getRoot()
    {
        return root;
    }

}
