/*
 * Posted once typing pauses. run feeds the text to the adapter's Filter, which filters
 * asynchronously and publishes its results on the main thread, and then unfreezes the recycler
 * view. A null query is filtered as the empty string.
 */
package app.task;

import android.text.Editable;

import com.app.recover.activities.LanguageSelectionActivity;

/**
 * The delayed search of the language screen (kind 1): filters the list with the typed text and
 * lets the list, frozen while the user typed, lay out again.
 */
public final class QueryUpdateRunnable implements Runnable {
    public final int kind;
    public final LanguageSelectionActivity activity;
    public final Editable query;

    public QueryUpdateRunnable(LanguageSelectionActivity activity, Editable query, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {
        activity.languageAdapter.getFilter().filter(query == null ? "" : query.toString());
        activity.languageRecyclerView.setLayoutFrozen(false);
    }
}
