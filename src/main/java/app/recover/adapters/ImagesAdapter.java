/*
 * Shows a grid of media files in a RecyclerView, marking selected items with an overlay and videos
 * with a play icon. Each bind loads the thumbnail from the file path through Glide. It also
 * attaches PostItemClickListener and PostItemLongClickListener for that position, passing this
 * adapter so they can reach images and callback.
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

import app.recover.files.MediaFile;
import app.recover.observer.StatusCallback;
import app.recover.observer.StatusSaverPaths;

import com.bumptech.glide.Glide;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for Images grid View.
 */

public final class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each MediaFile carries its own selected flag, which binding reads to show or hide
     * deleteLayout.
     */
    public ArrayList<MediaFile> images;
    public StatusCallback callback;
    public Context context;

    /**
     * @param images Array list of all the images
     */
    public ImagesAdapter(ArrayList<MediaFile> images, StatusCallback callBack) {
        this.images = images;
        this.callback = callBack;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent's context is stored again each time a holder is created.
        this.context = parent.getContext();

        
        SharedPreferences pref = context.getSharedPreferences("WhatsDeletedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        boolean firstRun = StatusSaverPaths.enabled;
        StatusSaverPaths statusSaver = new StatusSaverPaths(context);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_layout, parent, false);
        return new ImageViewHolder(view);
    }

    /*
     * contains the layout for each image
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView playIcon;
        public final RelativeLayout deleteLayout;

        public ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image_thumbnail);
            playIcon = itemView.findViewById(R.id.play_image_view);
            RelativeLayout layout = view.findViewById(R.id.thumbRl);
            deleteLayout = itemView.findViewById(R.id.deleteRl);
            ImageView cancelImage = itemView.findViewById(R.id.cancelImage);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        try {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // The overlay is set in both branches because a reused holder may still show its
            // previous selection state.
            if (images.get(position).selected) {
                holder.deleteLayout.setVisibility(View.VISIBLE);
            } else {
                holder.deleteLayout.setVisibility(View.GONE);
            }
            // The thumbnail is decoded from the local file at path; Glide also takes a preview
            // frame from video files.
            Glide.with(holder.itemView.getContext()).asDrawable().
                    load(new File(images.get(position).path)).listener(new ImageLoadListener()).into(holder.thumbnail);
            if (images.get(position).isVideo) {
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }


            // The holder is passed twice, once as the typed holder and once as the raw ViewHolder.
            holder.itemView.setOnClickListener(new PostItemClickListener(this, position, holder, viewHolder));
            holder.itemView.setOnLongClickListener(new PostItemLongClickListener(holder, this, position));
        } catch (RuntimeException r) {
            // A failure while binding, such as an index outside images, is printed and the row is
            // left as it was.
            r.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Counts the full list, because this adapter has no filtering.
        return images.size();
    }


}
