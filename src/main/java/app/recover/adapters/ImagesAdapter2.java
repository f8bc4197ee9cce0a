/*
 * Binds status image and video MediaFile items to thumbnails loaded with Glide, with a play icon
 * for videos and a delete overlay for selected items. Each bind attaches a StatusItemClickListener
 * and a StatusItemLongClickListener that read items, selectionListener and viewer back from this
 * adapter. Those listeners share selection state through static fields on StatusSaverActivity. The
 * viewer field decides which activity a plain tap starts: the three-argument constructor sets it,
 * and the two-argument one keeps the default.
 */
package app.recover.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.bumptech.glide.Glide;
import com.app.recover.activities.DisplayMediaActivity;

import app.recover.files.MediaFile;
import kotlin.UninitializedPropertyAccessException;
import app.recover.observer.StatusCallback;
import app.recover.observer.StatusSaverPaths;

import java.io.File;
import java.util.ArrayList;

public final class ImagesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The listeners set and clear the selected flags on these items, and binding reads them back.
     */
    public ArrayList<MediaFile> items;
    public Context context;
    public StatusCallback selectionListener;

    public ImagesAdapter2(ArrayList<MediaFile> arrayList, StatusCallback statusCallback) {
        this.items = arrayList;
        this.selectionListener = statusCallback;
    }

    /**
     * The activity a tap opens: DisplayMediaActivity (view, share, delete) for the saved
     * statuses, SaveMediaActivity (view, save, share) for the statuses of the messaging app.
     */
    public Class<?> viewer = DisplayMediaActivity.class;

    /**
     * Runs the two-argument constructor first, then replaces the default viewer.
     */
    public ImagesAdapter2(ArrayList<MediaFile> arrayList, StatusCallback statusCallback, Class<?> viewer) {
        this(arrayList, statusCallback);
        this.viewer = viewer;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            // The overlay is set both ways because recycled holders keep their previous
            // visibility.
            if (this.items.get(i).selected) {
                imageViewHolder.deleteLayout.setVisibility(0);
            } else {
                imageViewHolder.deleteLayout.setVisibility(8);
            }
            // Glide loads the path asynchronously into the thumbnail, so this call returns before
            // the image appears.
            Glide.with(imageViewHolder.itemView.getContext()).asDrawable().load(this.items.get(i).path).listener(new ImageLoadListener()).into(imageViewHolder.thumbnail);
            // The play icon appears only for items flagged as video.
            if (this.items.get(i).isVideo) {
                imageViewHolder.playIcon.setVisibility(0);
            } else {
                imageViewHolder.playIcon.setVisibility(8);
            }
            // The click listener gets the same holder twice, once as ImageViewHolder and once as
            // the base type.
            imageViewHolder.itemView.setOnClickListener(new StatusItemClickListener(this, i, imageViewHolder, viewHolder));
            imageViewHolder.itemView.setOnLongClickListener(new StatusItemLongClickListener(imageViewHolder, this, i));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("WhatsDeletedPref", 0);
        sharedPreferences.edit();
        boolean enabled = StatusSaverPaths.enabled;
        Context context2 = this.context;
        // The field was just assigned from the parent view group, so this throw is reached only if
        // that getContext returned null.
        if (context2 != null) {
            new StatusSaverPaths(context2);
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.images_layout, viewGroup, false);
            return new ImageViewHolder(inflate);
        }
        throw new UninitializedPropertyAccessException("lateinit property context has not been initialized");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Each position is its own view type, so holders are recycled only for the same position.
        return i;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout deleteLayout;
        public final ImageView playIcon;
        public final ImageView thumbnail;

        /**
         * The casts assume the ids in images_layout name these view types; only the thumbnail,
         * play icon and delete layout are kept on the holder.
         */
        public ImageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.image_thumbnail);
            this.thumbnail = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.play_image_view);
            this.playIcon = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.thumbRl);
            RelativeLayout thumbLayout = (RelativeLayout) findViewById3;
            View findViewById4 = view.findViewById(R.id.deleteRl);
            this.deleteLayout = (RelativeLayout) findViewById4;
            View findViewById5 = view.findViewById(R.id.cancelImage);
            ImageView cancelImage = (ImageView) findViewById5;
        }
    }
}
