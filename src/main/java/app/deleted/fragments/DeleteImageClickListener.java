/*
 * Deletes every selected media file of a GalleryFragment from disk when a dialog button is
 * pressed, and drops each one from the fragment's list and adapter. The listener walks the
 * fragment's images list by index. For each selected item it builds a File in one of two status
 * saver folders, chosen by StatusSaverPaths.enabled. When the delete succeeds it removes the
 * entry, notifies the adapter and asks the fragment's view model to reload statuses. When the
 * delete fails, or a runtime error is thrown, it shows a toast and leaves the item in place. After
 * the last index it calls the fragment's onComplete once.
 */
package app.deleted.fragments;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.recover.files.MediaFile;
import app.recover.files.SavedStatusesViewModel;
import app.recover.observer.StatusSaverPaths;
import app.util.PreferenceStore;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteImageClickListener implements DialogInterface.OnClickListener {
    /**
     * Fragment whose images list, adapter, view model and settings are read and changed on each
     * click; the Intrinsics checks throw if one of them is reached while still uninitialised.
     */
    public final GalleryFragment fragment;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final GalleryFragment fragment = this.fragment;
        final GalleryFragment.Companion companion = GalleryFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int index = 0;
        // The size is read again on every pass because removals shrink the list during the loop.
        // Example: A and B are selected and C is not; A is deleted at 0, B slides to 0 and is
        // deleted, C sits at 0 unselected, index becomes 1, which equals size 1, and onComplete
        // runs.
        while (true) {
            final ArrayList<MediaFile> images = fragment.images;
            if (images == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                throw null;
            }
            if (index < images.size()) {
                final ArrayList<MediaFile> images2 = fragment.images;
                if (images2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                    throw null;
                }
                if (images2.get(index).selected) {
                    final StatusSaverPaths.StatusSaverFolders folders = StatusSaverPaths.folders;
                    File file;
                    // The flag picks the folder: when set, the status saver directory is used,
                    // otherwise the business directory, and the item's name is resolved inside it.
                    if (StatusSaverPaths.enabled) {
                        final File statusSaverDir = folders.getStatusSaverDir();
                        final ArrayList<MediaFile> images3 = fragment.images;
                        if (images3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                            throw null;
                        }
                        // String.valueOf turns a null name into the text "null" rather than
                        // throwing.
                        final String value = String.valueOf(images3.get(index).name);
                        file = new File(statusSaverDir, value);
                    } else {
                        final File statusSaverBusinessDir = folders.getStatusSaverBusinessDir();
                        final ArrayList<MediaFile> images4 = fragment.images;
                        if (images4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                            throw null;
                        }
                        final String value2 = String.valueOf(images4.get(index).name);
                        file = new File(statusSaverBusinessDir, value2);
                    }
                    try {
                        // A file that no longer exists is left in the list with no toast and no
                        // removal.
                        if (file.exists()) {
                            if (file.delete()) {
                                final ArrayList<MediaFile> images5 = fragment.images;
                                if (images5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                                    throw null;
                                }
                                // The list entry is removed first so that the adapter
                                // notifications below describe the list after it has shrunk.
                                images5.remove(index);
                                final RecyclerView.Adapter imagesAdapter = fragment.imagesAdapter;
                                if (imagesAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                                    throw null;
                                }
                                imagesAdapter.notifyItemRemoved(index);
                                final RecyclerView.Adapter imagesAdapter2 = fragment.imagesAdapter;
                                if (imagesAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                                    throw null;
                                }
                                final ArrayList<MediaFile> images6 = fragment.images;
                                if (images6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                                    throw null;
                                }
                                // Rebinds the rows from the removed position onward, since each of
                                // their positions has dropped by one.
                                imagesAdapter2.notifyItemRangeChanged(index, images6.size());
                                final SavedStatusesViewModel viewModel = fragment.viewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("savedStatusesViewModel");
                                    throw null;
                                }
                                final FragmentActivity requireActivity = fragment.requireActivity();
                                final PreferenceStore settings = fragment.settings;
                                Intrinsics.checkNotNull(settings);
                                // Reloads statuses once per deleted file, for the type read from
                                // the fragment's preference store; settings must be non-null at
                                // this point.
                                viewModel.loadStatuses(requireActivity, settings.getWhatsAppType());
                                // The next item has moved into this position
                                --index;
                            }
                            else {
                                // Delete returned false, so the user is told to remove the file
                                // elsewhere and the item stays selected in the list.
                                Toast.makeText(fragment.requireContext(), "Please Delete From the Gallery!", 1).show();
                            }
                        }
                    }
                    catch (RuntimeException ex) {
                        Toast.makeText(fragment.requireContext(), "Please Delete From the Gallery!", 1).show();
                        Log.e("TAG_", "inIt: " + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
                ++index;
            }
            else {
                // Runs once after the final index, whether or not anything was deleted, including
                // when the list is empty.
                fragment.onComplete();
                return;
            }
        }
    }

    public DeleteImageClickListener(final GalleryFragment fragment) {
        this.fragment = fragment;
    }
}
