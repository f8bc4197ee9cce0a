/*
 * A single static flag shared across the whole process; the private constructor means it is only
 * ever used statically.
 */
package app.deleted.fragments;

/**
 * Set when a kept file was deleted outside the tabs (DisplayMediaActivity), so a deleted-media tab
 * reloads its list on its next resume.
 */
public final class RefreshNotifier {
    public static boolean pendingRefresh;

    private RefreshNotifier() {
    }
}
