/*
 * Comparator for MediaFile that orders by lastModified, larger first; Long.compare avoids the
 * overflow a subtraction could hit.
 */
package app.recover.observer;

import java.util.Comparator;

import app.recover.files.MediaFile;

public final class DescendingComparator implements Comparator {
    // Newest files first.
    @Override
    public final int compare(Object first, Object second) {
        MediaFile secondFile = (MediaFile) second;
        MediaFile firstFile = (MediaFile) first;
        return Long.compare(secondFile.lastModified, firstFile.lastModified);
    }
}
