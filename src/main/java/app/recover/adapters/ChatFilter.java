package app.recover.adapters;

import android.widget.Filter;

import chat.Chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Class to Filter Chats
 */
 public final class ChatFilter extends Filter {
	public final ChatsAdapter owner;

	public ChatFilter(ChatsAdapter adapter) {
		owner = adapter;
	}

	/**
	 * An empty query shows all chats. Otherwise it keeps chats whose lowercased name passes
	 * StringsKt.contains with the lowercased query. A null name throws NullPointerException.
	 */
	@Override
	public Filter.FilterResults performFiltering(CharSequence charSequence) {
		String query = charSequence.toString();
		List filtered;
		if (query.length() == 0) {
			filtered = owner.chats;
		} else {
			filtered = new ArrayList();
			Iterator iterator = owner.chats.iterator();

			while (iterator.hasNext()) {
				Object o = iterator.next();
				Chat product = (Chat) o;
				String name = product.name;
				Objects.requireNonNull(name);
				String text = name;
				Locale defaultLocale = Locale.getDefault();
				Locale locale = defaultLocale;
				String lowerText = text.toLowerCase(locale);
				defaultLocale = Locale.getDefault();
				locale = defaultLocale;
				String lowerQuery = query.toLowerCase(locale);
				if (StringsKt.contains(lowerText, lowerQuery, false))
					filtered.add(product);


			}

		}
		// Assigned only in publishResults on the main thread, which the adapter reads on.
		Filter.FilterResults filterResults = new Filter.FilterResults();
		filterResults.values = filtered;
		return filterResults;
	}

	/**
	 * Selection lives on the Chat objects, so it survives filtering. This redraws every row.
	 */
	@Override
	public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
		owner.filteredChats = (List<Chat>) filterResults.values;
		owner.notifyDataSetChanged();
	}
}
