/*
 * Compares two File objects by their last-modified times, casting the untyped arguments to File
 * and rejecting nulls.
 */
package app.recover.handlers;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class LastModifiedComparator implements Comparator {
    public LastModifiedComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        File f1 = (File) obj;
        File f2 = (File) obj2;

        // For example, f1 at 200 and f2 at 100 give compare(100, 200) = -1, placing f1 first;
        // equal times give 0.
        Intrinsics.checkNotNullParameter(f1, "f1");
        Intrinsics.checkNotNullParameter(f2, "f2");

        // newest file first
        return (Integer.valueOf(Intrinsics.compare(f2.lastModified(), f1.lastModified())));
    }
}
