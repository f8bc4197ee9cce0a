package app.deleted.fragments;

public final class SearchQueryHandler extends ic.j_2 implements hc.l_2 {
  public final MessagesFragment fragment;

  @Override
  public final Object i(Object obj) {
    // The value must be a String, or the cast fails. The stored query and the search use the same
    // text.
    CharSequence searchQuery = (String) obj;
    fragment.searchQuery = searchQuery.toString();
    fragment.searchChats(searchQuery.toString());
    return wb.h_2.a;
  }

  public SearchQueryHandler(MessagesFragment messagesFragment) {
    super(1);
    this.fragment = messagesFragment;
  }
}
