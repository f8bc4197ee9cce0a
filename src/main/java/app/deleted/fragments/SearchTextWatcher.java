/*
 * Filters the fragment's chat list while the search box is edited. Before the text changes, the
 * RecyclerView is frozen, scrolling is stopped and its recycled views are dropped. After the
 * change it is unfrozen and the current adapter is filtered with the new text through a new
 * ChatFilter.
 */
package app.deleted.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import app.recover.adapters.ChatFilter;
import app.recover.adapters.ChatsAdapter;
import bindings.MessagesBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
  public final MessagesFragment fragment;

  @Override
  public final void afterTextChanged(Editable editable) {
    // A RuntimeException here, including the one thrown when no adapter is set, is printed and
    // swallowed. It never reaches the text field, and the list simply stays unfiltered.
    try {
      MessagesBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      binding.imagesRecycler.getRecycledViewPool().clear();
      MessagesBinding binding2 = fragment.binding;
      Intrinsics.checkNotNull(binding2);
      binding2.imagesRecycler.setLayoutFrozen(false);
      MessagesBinding binding3 = fragment.binding;
      Intrinsics.checkNotNull(binding3);
      binding3.imagesRecycler.stopScroll();
      // Read from the field at each change, so the adapter that searchChats swapped in is the one
      // filtered.
      ChatsAdapter chatsAdapter = fragment.chatsAdapter;
      if (chatsAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recoveredChatsAdapter");
        throw null;
      }
      Objects.requireNonNull(chatsAdapter);
      new ChatFilter(chatsAdapter).filter(editable);
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    try {
      MessagesBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      binding.imagesRecycler.setLayoutFrozen(true);
      MessagesBinding binding2 = fragment.binding;
      Intrinsics.checkNotNull(binding2);
      binding2.imagesRecycler.stopScroll();
      MessagesBinding binding3 = fragment.binding;
      Intrinsics.checkNotNull(binding3);
      binding3.imagesRecycler.getRecycledViewPool().clear();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

  public SearchTextWatcher(MessagesFragment messagesFragment) {
    this.fragment = messagesFragment;
  }
}
