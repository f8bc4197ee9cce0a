/*
 * Lists languages with a name and a flag, for selection and search. allLanguages holds the full
 * set and filteredLanguages holds the rows shown, which LanguageFilter replaces. Binding marks the
 * row whose code equals the selection read from PreferenceStore. LanguageClickListener stores a
 * new code and calls notifyDataSetChanged, so every row's mark is recomputed.
 */
package app.recover.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import files.Language;
import app.util.PreferenceStore;

import com.bumptech.glide.Glide;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LanguagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public ArrayList<Language> allLanguages;
    /**
     * Starts as the same instance as allLanguages; getItemCount and binding index into it.
     */
    public List<Language> filteredLanguages;

    /**
     * Shared with LanguageClickListener, which writes the chosen code through its editor.
     */
    public PreferenceStore languagePrefs;

    public Context context;
  
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // -1 is RecyclerView's no-position value, and a bind with it does nothing.
        if (position != -1) {
          
            try {
                LanguagesAdapter.LanguageViewHolder languageViewHolder = (LanguagesAdapter.LanguageViewHolder) holder;
                TextView nameView = languageViewHolder.nameText;
            List<Language> languages = this.filteredLanguages;
            Objects.requireNonNull(languages);
            nameView.setText(languages.get(position).name);
            Glide.with(this.context).load("file:///android_asset/" + languages.get(position).flagPath).into(languageViewHolder.flag);
            String languageString = languagePrefs.getSelectedLanguage();
            String selectedString = languages.get(position).code;
            // Objects.equals is null-safe, so a language with a null code is marked when
            // getSelectedLanguage also returns null.
            if (Objects.equals(languageString, selectedString)) {
              languageViewHolder.languageLayout.setVisibility(View.VISIBLE);
            } else {
              languageViewHolder.languageLayout.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new LanguageClickListener(languageViewHolder,  this,  position));

            } catch (RuntimeException r) {
              // A bind failure is printed, and the row keeps whatever it showed before.
              r.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_selection_layout, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List languages = this.filteredLanguages;
        // A null filteredLanguages throws here instead of showing an empty list.
        Objects.requireNonNull(languages);
        return languages.size();
    }

    @Override
    public Filter getFilter() {
        return (Filter)(new LanguageFilter(this));
    }

    public LanguagesAdapter( ArrayList<Language> languages, Context context) {

        this.allLanguages = languages;
        this.context = context;
        // The store is built once, from the context given to the constructor.
        this.languagePrefs = new PreferenceStore(this.context);
        this.filteredLanguages = this.allLanguages;
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView nameText;
        public final LinearLayout languageLayout;

        public LanguageViewHolder( View view) {
            super(view);
            View found = view.findViewById(R.id.langFlag);
            this.flag = (ImageView)found;
            found = view.findViewById(R.id.langName);
            this.nameText = (TextView)found;
            found = view.findViewById(R.id.upLayout);
            this.languageLayout = (LinearLayout)found;
        }
    }
}
