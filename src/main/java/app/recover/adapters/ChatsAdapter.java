/*
 * Shows chat rows in a RecyclerView and supports search through ChatFilter. It keeps two lists:
 * chats, the full set, and filteredChats, the rows currently shown, which the filter replaces on
 * the main thread. Each bind reflects a chat's selected flag through deleteLayout and attaches
 * fresh click and long-click listeners bound to that position. Those listeners report selection
 * changes through callback.
 */
package app.recover.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.recover.observer.StatusCallback;
import app.recover.observer.StatusSaverPaths;

import com.bumptech.glide.Glide;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import chat.Chat;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.text.StringsKt;

public final class ChatsAdapter extends RecyclerView.Adapter implements Filterable {
	public Context context;
	public List<Chat> chats;
	public StatusCallback callback;

	/**
	 * Starts as the same list instance as chats; getItemCount, binding and both listeners index
	 * into it.
	 */
	public List<Chat> filteredChats;

	public ChatsAdapter(List<Chat> chats, StatusCallback deleteAllCallback) {
		callback=deleteAllCallback;
		this.chats=chats;
		filteredChats=chats;
	}
	@Override
	public int getItemCount() {
		return filteredChats.size();
	}


	@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	ChatsAdapter.ChatViewHolder chatViewHolder = (ChatsAdapter.ChatViewHolder)holder;
		// -1 is RecyclerView's no-position value, and a bind with it is skipped.
		if(position!=-1){
	try {
		
		if (filteredChats.get(position).selected) {
			chatViewHolder.deleteLayout.setVisibility(View.VISIBLE);
		} else {
			chatViewHolder.deleteLayout.setVisibility(View.GONE);
		}
		// A name equal to "Demo Chat" (case-sensitive) shows the launcher icon. Otherwise the row
		// shows the chat's image, or R.drawable.dp when image is null.
		if (StringsKt.equals(filteredChats.get(position).name, "Demo Chat", false)) {
			Glide.with(chatViewHolder.itemView.getContext()).load(R.drawable.ic_launcher_round).into(chatViewHolder.profileImage);
		} else if (filteredChats.get(position).image != null) {
			Glide.with(chatViewHolder.itemView.getContext()).load(filteredChats.get(position).image).into(chatViewHolder.profileImage);
		} else {
			Glide.with(chatViewHolder.itemView.getContext()).load(R.drawable.dp).into(chatViewHolder.profileImage);
		}
		chatViewHolder.nameText.setText(filteredChats.get(position).name);
		// lastMessage is rendered as HTML, so any markup in it is interpreted rather than shown as
		// text.
		chatViewHolder.messageText.setText(Html.fromHtml(filteredChats.get(position).lastMessage));
		Long time = filteredChats.get(position).time;
		// hh:mm a gives 12-hour time with an AM/PM marker in the default locale and time zone. The
		// time value is epoch milliseconds passed as a Long; a null time makes format throw
		// IllegalArgumentException, which the catch below handles.
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
		String writeDate = formatter.format(time);
		System.out.println(writeDate);
		chatViewHolder.timeText.setText(formatter.format(time));
		// Listeners are rebuilt on every bind and capture this position, which is why the filter's
		// notifyDataSetChanged has to rebind all rows.
		holder.itemView.setOnClickListener(new ChatItemClickListener(this, position, chatViewHolder, 0));
		holder.itemView.setOnLongClickListener(new ChatLongClickListener(chatViewHolder, this, position));
	} catch (RuntimeException r) {
		r.printStackTrace();
		Log.e("RuntimeException", "" + r.getMessage());
	}				
	}
}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The parent's context is stored in the field each time a holder is created.
		Context context = (this.context = parent.getContext());
		SharedPreferences pref = context.getSharedPreferences("WhatsDeletedPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		boolean isTesting = StatusSaverPaths.enabled;
		StatusSaverPaths whatsbackPaths = new StatusSaverPaths(this.context);
		View v = LayoutInflater.from(parent.getContext())
		.inflate(R.layout.chat_layout, parent, false);
		return new ChatViewHolder(v);
	}

	public static final class ChatViewHolder extends RecyclerView.ViewHolder {
		public final TextView messageText;
		public TextView timeText;
		public final ImageView profileImage;
		public final CardView deleteLayout;
		public final TextView nameText;
		public ChatViewHolder(View v) {
			super(v);
			nameText =  v.findViewById(R.id.name);
			profileImage =  v.findViewById(R.id.profile);
			messageText =  v.findViewById(R.id.message);
			timeText =  v.findViewById(R.id.times);
			deleteLayout =  itemView.findViewById(R.id.deleteRl);

		}
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position makes every row its own view type, so RecyclerView reuses a
		// holder only for the same position.
		return position;
	}

	@Override
	public Filter getFilter() {

		// A new ChatFilter is made on each call; it holds no state beyond the reference to this
		// adapter.
		return new ChatFilter(this);
	}
}
