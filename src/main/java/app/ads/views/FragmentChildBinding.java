/*
 * Holds the child fragment's six views and root in final fields, set by the constructor. Three
 * more names point at the same objects: selectAllIcon, selectionBar and emptyView. getRoot returns
 * the root passed in.
 */
package app.ads.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_deleted_fragment_child: the list of recovered files, its empty state and the
 * selection bar.
 */
public final class FragmentChildBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    public final ImageView checkAll;

    public final ImageView crossImage;

    public final ImageView deleteImage;

    public final LinearLayout llNothing;

    public final RecyclerView recyclerView;

    public final RelativeLayout rlDelete;

    /** The select-all check box image; the same view as checkAll. */
    public final ImageView selectAllIcon;

    /** The selection bar; the same view as rlDelete. */
    public final RelativeLayout selectionBar;

    /** Shown when there is nothing to list; the same view as llNothing. */
    public final LinearLayout emptyView;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public FragmentChildBinding(RelativeLayout root, ImageView checkAll, ImageView crossImage, ImageView deleteImage, LinearLayout llNothing,
                                RecyclerView recyclerView, RelativeLayout rlDelete)
    {
        // Parameters follow the alphabetical order of the names. checkAll, crossImage and
        // deleteImage are all ImageViews, so the compiler does not check their order.
        this.root = root;
        this.checkAll = checkAll;
        this.crossImage = crossImage;
        this.deleteImage = deleteImage;
        this.llNothing = llNothing;
        this.recyclerView = recyclerView;
        this.rlDelete = rlDelete;
        // The aliases copy references: hiding selectionBar hides rlDelete, since both are one
        // view.
        this.selectAllIcon = checkAll;
        this.selectionBar = rlDelete;
        this.emptyView = llNothing;
    }

    public RelativeLayout getRoot()
    {
        return root;
    }

}
