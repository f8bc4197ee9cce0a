/*
 * Holds the string resource ids for the five section tab titles, in the order SectionsPagerAdapter
 * shows them by page index.
 */
package app.recover.adapters;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

public final class SectionTitles {
    public static final Integer[] titles = {Integer.valueOf((int) R.string.images), Integer.valueOf((int) R.string.videos), Integer.valueOf((int) R.string.voice), Integer.valueOf((int) R.string.documents), Integer.valueOf((int) R.string.audio)};
}
