/*
 * Handles dialog button presses for two screens, chosen by the case number given to the
 * constructor. Case 0 asks for the notification permission on API 33 and later and does nothing on
 * older versions. Every other case treats the owner as DeletedChildFragment and deletes its
 * selected recovered files from app storage, removing each deleted entry from the list and
 * notifying the adapter range. It then leaves selection mode and resets the static counters on
 * DeletedContainerActivity.
 */
package app.recover.handlers;

import android.content.DialogInterface;
import android.os.Build;

import com.app.recover.activities.DeletedContainerActivity;
import com.app.recover.activities.PermissionsActivity;

import app.ads.views.FragmentChildBinding;
import app.recover.files.MediaFile;
import app.deleted.fragments.DeletedChildFragment;
import app.recover.observer.StatusSaverPaths;
import app.util.PreferenceStore;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final /* synthetic */ class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the permission branch; any other value, including a negative one, selects the
     * delete branch.
     */
    public final /* synthetic */ int caseId;
    public final /* synthetic */ Object owner;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.caseId) {
            case 0:
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.owner;
                PermissionsActivity.Companion companion = PermissionsActivity.companion;
                Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // skip the request.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionsActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            default:
                DeletedChildFragment fragment = (DeletedChildFragment) this.owner;
                DeletedChildFragment.Companion fragmentCompanion = DeletedChildFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // isPaused is cleared before any file work, so it stays false even if the loop
                // below throws.
                fragment.isPaused = false;
                int index = 0;
                while (true) {
                    ArrayList<MediaFile> items = fragment.deletedItems;
                    // A list that is null at the start of any pass breaks out to the
                    // uninitialised-property throw after the loop and skips the cleanup.
                    if (items == null) {
                        break;
                    }
                    if (index < items.size()) {
                        ArrayList<MediaFile> currentItems = fragment.deletedItems;
                        if (currentItems == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("arrList");
                            throw null;
                        }
                        if (currentItems.get(index).selected) {
                            PreferenceStore preferenceStore = fragment.loadingHelper;
                            Intrinsics.checkNotNull(preferenceStore);
                            File file;
                            // The WhatsApp type looks in the Deleted folder under the app's
                            // external files directory; any other type uses the DeletedBusiness
                            // folder built from statusSaverPaths.
                            if (Intrinsics.areEqual(preferenceStore.getWhatsAppType(), "WhatsApp")) {
                                File externalFilesDir = fragment.requireActivity().getExternalFilesDir("/RecoverDeleted");
                                // getExternalFilesDir can return null when shared storage is
                                // unavailable, and checkNotNull then throws NullPointerException.
                                Intrinsics.checkNotNull(externalFilesDir);
                                String folderPath = externalFilesDir.getAbsolutePath() + "/Deleted/";
                                File folder = new File(folderPath);
                                ArrayList<MediaFile> namedItems = fragment.deletedItems;
                                if (namedItems == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("arrList");
                                    throw null;
                                }
                                String name = namedItems.get(index).name;
                                Intrinsics.checkNotNull(name);
                                file = new File(folder, name);
                            } else {
                                StatusSaverPaths statusSaverPaths = fragment.statusSaverPaths;
                                String folderPath;
                                if (statusSaverPaths != null) {
                                    File externalFilesDir = statusSaverPaths.context.getExternalFilesDir("/RecoverDeleted");
                                    Intrinsics.checkNotNull(externalFilesDir);
                                    String businessPath = (externalFilesDir.getAbsolutePath() +
                                            "/DeletedBusiness/");
                                    folderPath = new File(businessPath).toString();
                                    Intrinsics.checkNotNullExpressionValue(folderPath, "File(context.getExternal\u2026tedBusiness/\").toString()");
                                } else {
                                    // Without statusSaverPaths the parent stays null, and
                                    // File(null, name) then refers to the bare name, resolved
                                    // against the working directory.
                                    folderPath = null;
                                }
                                ArrayList<MediaFile> namedItems = fragment.deletedItems;
                                if (namedItems == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("arrList");
                                    throw null;
                                }
                                String name = namedItems.get(index).name;
                                Intrinsics.checkNotNull(name);
                                file = new File(folderPath, name);
                            }
                            try {
                                // An entry leaves the list only when its file existed and delete
                                // returned true; a missing or undeletable file leaves the entry in
                                // place and still selected.
                                if (file.exists() && file.delete()) {
                                    ArrayList<MediaFile> remainingItems = fragment.deletedItems;
                                    if (remainingItems == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("arrList");
                                        throw null;
                                    }
                                    // Example: items A, B and C, with A and B selected. At index
                                    // 0, A is deleted and the list becomes B, C. The index drops
                                    // to -1 and the increment brings it back to 0, so B is checked
                                    // next.
                                    remainingItems.remove(index);
                                    ArrayList<MediaFile> updatedItems = fragment.deletedItems;
                                    if (updatedItems == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("arrList");
                                        throw null;
                                    }
                                    // Notifies from the removed position over the new list size,
                                    // so rows that shifted up are redrawn.
                                    fragment.notifyItemsRange(index, updatedItems.size());
                                    // The next item has moved into the removed slot
                                    index--;
                                }
                            } catch (RuntimeException e) {
                                // A RuntimeException from the file calls, such as a
                                // SecurityException, is only printed, and the loop moves on to the
                                // next index.
                                e.printStackTrace();
                            }
                        }
                        index++;
                        continue;
                    }
                    // After the last entry, selection mode ends and the selection bar is hidden (8
                    // is View.GONE), whether or not any delete succeeded.
                    fragment.selectionMode = false;
                    FragmentChildBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.selectionBar.setVisibility(8);
                    DeletedContainerActivity.Companion containerCompanion = DeletedContainerActivity.Companion;
                    // These counters are static, so every screen that reads them sees the reset.
                    DeletedContainerActivity.adShowPending = false;
                    DeletedContainerActivity.adCounter = 0;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("arrList");
                throw null;
        }
    }

    /** PermissionsActivity's notification-permission dialog "Ok": kind 0. */
    public DeleteConfirmListener(com.app.recover.activities.PermissionsActivity activity) {
        this(activity, 0);
    }

    /**
     * Stores the owner and case number; caseId 0 needs a PermissionsActivity owner and any other
     * value needs a DeletedChildFragment.
     */
    public /* synthetic */ DeleteConfirmListener(Object obj, int i) {
        this.caseId = i;
        this.owner = obj;
    }
}
