/*
 * Turns each status message into the fragment's search. The value is stored as the query that
 * swipe refresh reruns, then searchChats runs with it.
 */
package app.deleted.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryHandler extends Lambda implements Function1 {
  public final MessagesFragment fragment;

  @Override
  public final Object invoke(Object obj) {
    CharSequence searchQuery = (String) obj;
    fragment.searchQuery = searchQuery.toString();
    fragment.searchChats(searchQuery.toString());
    return Unit.INSTANCE;
  }

  public SearchQueryHandler(MessagesFragment messagesFragment) {
    super(1);
    this.fragment = messagesFragment;
  }
}
