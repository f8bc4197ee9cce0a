/*
 * Adapter for the messages of one date group inside a chat. Each bind fills the text, rendered as
 * HTML, the time, the deleted mark and the selection layer from a Message2. It then attaches new
 * click, long-click and layer-click listeners that carry this adapter, the position, the holder
 * and kind 1. What a tap does is decided in those listener classes. openDeletedMedia only starts
 * the media screen.
 */
package messages;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.activities.RecoverAppController;
import com.app.recover.activities.ShowClickedActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.util.List;

import app.recover.adapters.ChatItemClickListener;
import app.recover.adapters.DeletedItemClickListener;
import app.recover.adapters.DeletedItemLongClickListener;
import data.Message2;

/**
 * The messages of one date inside a recovered chat. A message its sender deleted carries the
 * deleted mark. Long-press shows the selection layer, a tap on it clears it; a tap on a media
 * message opens the deleted-media screen on that media's tab.
 */
public final class DeletedMessagesAdapter extends RecyclerView.Adapter<DeletedMessagesAdapter.DeletedMessageViewHolder> {
    /**
     * Held by reference and never copied, so edits made through this list show once the adapter is
     * notified.
     */
    public final List<Message2> messages;

    public DeletedMessagesAdapter(List<Message2> messages) {
        this.messages = messages;
    }

    @Override
    public DeletedMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deleted_message_layout, parent, false);
        return new DeletedMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeletedMessageViewHolder holder, int position) {
        Message2 message = messages.get(position);
        // String.valueOf turns a null text into the word "null" instead of throwing, and
        // Html.fromHtml then renders any markup in the text.
        holder.messageText.setText(Html.fromHtml(String.valueOf(message.text)));
        holder.timeText.setText(message.timeOnly);
        // Driven only by the deletedMedia flag, so a deleted plain-text message shows the mark as
        // well.
        holder.deletedMark.setVisibility(message.deletedMedia ? View.VISIBLE : View.GONE);
        // Boolean.TRUE.equals stops a null selected value from unboxing into a
        // NullPointerException.
        holder.deleteLayout.setVisibility(Boolean.TRUE.equals(message.selected) ? View.VISIBLE : View.GONE);
        // The listeners are rebuilt on every bind so each one carries the position of the row now
        // in this holder. A recycled holder loses the listeners of its previous row.
        holder.itemView.setOnClickListener(new DeletedItemClickListener(this, position, holder, 1));
        holder.itemView.setOnLongClickListener(new DeletedItemLongClickListener(this, position, holder, 1));
        holder.deleteLayout.setOnClickListener(new ChatItemClickListener(this, position, holder, 1));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Opens the deleted-media screen; its pager starts on the tab DeletedItemClickListener put in
     * RecoverAppController.demoCount.
     */
    public void openDeletedMedia(Context context) {
        // Set before the activity starts, on a static field that every class sees.
        RecoverAppController.adsLoaded = true;
        // The intent carries no extras.
        Intent intent = new Intent(context, ShowClickedActivity.class);
        context.startActivity(intent);
    }

    public static final class DeletedMessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;
        public final TextView timeText;
        public final TextView deletedMark;
        public final CardView deleteLayout;

        public DeletedMessageViewHolder(View view) {
            super(view);
            // Each view is found once per holder, so binds reuse these references instead of
            // searching the row again.
            messageText = view.findViewById(R.id.messageText);
            timeText = view.findViewById(R.id.timeText);
            deletedMark = view.findViewById(R.id.deletedMark);
            deleteLayout = view.findViewById(R.id.deleteLayout);
        }
    }
}
