/*
 * Searches languages for LanguagesAdapter. performFiltering builds a result list from
 * owner.allLanguages, and publishResults swaps it into owner.filteredLanguages and refreshes the
 * list.
 */
package app.recover.adapters;

import android.widget.Filter;

import files.Language;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Class to Filter Languages
 */
public final class LanguageFilter extends Filter {
    public final LanguagesAdapter owner;

    public LanguageFilter(LanguagesAdapter adapter) {
        this.owner = adapter;
    }

    /**
     * Runs on the Filter worker thread. An empty query restores the full list; otherwise it keeps
     * languages whose lowercased name contains the lowercased query.
     */
    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // A null constraint throws NullPointerException here.
        String query = charSequence.toString();
        List filtered;
       
            if (query.length() == 0) {
                // An empty query hands back the same list instance as allLanguages, not a copy.
                filtered = this.owner.allLanguages;
            } else {
                List tempList = (List)(new ArrayList());
                Iterator iterator = this.owner.allLanguages.iterator();

                while(iterator.hasNext()) {
                   Language element = (Language)iterator.next();
                   String name = element.name;
                   // A language with a null name throws NullPointerException and ends the
                   // filtering pass.
                   Objects.requireNonNull(name);
                    String text = name;
                   Locale defaultLocale = Locale.getDefault();
                    Locale locale = defaultLocale;
                    String lowerText = text.toLowerCase(locale);
                    defaultLocale = Locale.getDefault();
                    locale = defaultLocale;
                    String lowerQuery = query.toLowerCase(locale);
                   // The match is a plain substring test with both sides lowercased in the default
                   // locale. For example, the query Eng keeps both English and Bengali, since
                   // bengali contains eng.
                   if (lowerText.contains(lowerQuery)) 
                        tempList.add(element);
                  
                }
                filtered = tempList;
            }
            // filteredLanguages is assigned only in publishResults
            // on the main thread.
            FilterResults filterResults = new FilterResults();
            filterResults.values = filtered;
            return filterResults;
       
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The unchecked cast holds because both branches of performFiltering put a List in values.
        this.owner.filteredLanguages = (List)filterResults.values;
        this.owner.notifyDataSetChanged();
    }
}
