/*
 * Feeds a RecyclerView one row per MessageGroup. onCreateViewHolder inflates message_group_layout
 * into a GroupViewHolder. onBindViewHolder writes the group's date and gives the row's nested
 * RecyclerView a vertical list of that group's messages through DeletedMessagesAdapter. The groups
 * list is held by reference, so getItemCount reads its current size on each call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.util.List;

import messages.DeletedMessagesAdapter;

/** A recovered chat: one row per date, the date over that date's messages. */
public final class MessageGroupAdapter extends RecyclerView.Adapter<MessageGroupAdapter.GroupViewHolder> {
    public final Context context;
    public final List<MessageGroup> groups;

    public MessageGroupAdapter(Context context, List<MessageGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_group_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        MessageGroup group = groups.get(position);
        holder.dateText.setText(group.date);
        // A new layout manager and adapter on every bind: a recycled row that last showed another
        // date drops that group's messages and shows this one's instead.
        holder.messagesRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.messagesRecycler.setAdapter(new DeletedMessagesAdapter(group.messages));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final RecyclerView messagesRecycler;

        public GroupViewHolder(View view) {
            super(view);
            // Both lookups run once per row view, when the holder is made, so a bind only sets
            // text and adapters.
            dateText = view.findViewById(R.id.dateText);
            messagesRecycler = view.findViewById(R.id.messagesRecycler);
        }
    }
}
