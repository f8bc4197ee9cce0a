/*
 * Saves the tapped language as the selected one and refreshes the list so each row's mark is
 * recomputed.
 */
package app.recover.adapters;

import android.view.View;

import files.Language;
import app.util.PreferenceStore;

import java.util.List;
import java.util.Objects;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguagesAdapter.LanguageViewHolder holder;
    public final LanguagesAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        LanguagesAdapter.LanguageViewHolder postHolder = this.holder;
        LanguagesAdapter adapter = this.owner;
        int itemPosition = this.position;
        try {
            // The mark is shown at once; the rebind that follows sets each row's mark from
            // languagePrefs.getSelectedLanguage().
            postHolder.languageLayout.setVisibility(View.VISIBLE);
            PreferenceStore prefs = adapter.languagePrefs;
            List<Language> languages = adapter.filteredLanguages;
            Objects.requireNonNull(languages);
            // String.valueOf turns a null code into the text null.
            String s = String.valueOf(languages.get(itemPosition).code);
            prefs.editor.putString("SelectedLanguage", s);
            // commit writes synchronously, so the value is stored before notifyDataSetChanged
            // triggers the rebind.
            prefs.editor.commit();


            adapter.notifyDataSetChanged();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    public LanguageClickListener(LanguagesAdapter.LanguageViewHolder holder, LanguagesAdapter owner, int position) {
        this.holder = holder;
        this.owner = owner;
        this.position = position;
    }

}
