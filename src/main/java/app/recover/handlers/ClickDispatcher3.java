/*
 * Routes clicks from four unrelated screens through one listener. The constructor stores an owner
 * object and a case number, and onClick casts the owner to the type that case expects before
 * acting on it. Case 0 closes the in-app premium screen, case 1 opens or closes the main
 * navigation drawer, case 2 starts a purchase on the subscription offer screen, and case 3 toggles
 * select-all in the gallery grid. Case 3 also writes static counters on StatusSaverActivity, so
 * any other code that reads them sees the new selection count.
 */
package app.recover.handlers;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.activities.IAPInsideActivity;
import com.app.recover.activities.MainActivity;
import com.app.recover.activities.StatusSaverActivity;
import com.app.recover.activities.SubscriptionOfferActivity;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import databinding.FragmentGalleryBinding;
import app.recover.files.MediaFile;
import app.deleted.fragments.GalleryFragment;
import app.util.BillingManager;
import app.util.IapDialogUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; a value other than 0 to 3 makes a click do nothing.
     */
    public final /* synthetic */ int caseId;
    /**
     * Screen or fragment the click acts on; its type must match caseId, otherwise the cast in
     * onClick throws ClassCastException.
     */
    public final /* synthetic */ Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int caseIndex = this.caseId;
        // Loop cursor used only by case 3 to walk the image list from the start.
        int index = 0;
        switch (caseIndex) {
            case 0:
                IAPInsideActivity iapActivity = (IAPInsideActivity) this.owner;
                int iapDefault = IAPInsideActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(iapActivity, "this$0");
                IapDialogUtils.logAnalyticsEvent(iapActivity, "EX_inside_premium_screen_close");
                iapActivity.exitScreen();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.owner;
                int mainDefault = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // menuItemHandled decides the direction: false opens the drawer from the start
                // edge and true closes every open drawer. Either way the flag is cleared
                // afterwards, so the next click opens the drawer unless something sets the flag to
                // true in between.
                if (!mainActivity.menuItemHandled) {
                    DrawerLayout drawerLayout = mainActivity.drawerLayout;
                    if (drawerLayout == null) {
                        // A drawer that was never assigned throws an uninitialised-property
                        // exception here, before the call below runs.
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    DrawerLayout drawerLayout2 = mainActivity.drawerLayout;
                    if (drawerLayout2 != null) {
                        drawerLayout2.closeDrawers();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                }
                mainActivity.menuItemHandled = false;
                return;
            case 2:
                SubscriptionOfferActivity subscriptionOfferActivity = (SubscriptionOfferActivity) this.owner;
                int offerDefault = SubscriptionOfferActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(subscriptionOfferActivity, "this$0");
                IapDialogUtils.logAnalyticsEvent(subscriptionOfferActivity, "SubscriptionOffer_low_price_click");
                BillingManager billingManager = BillingManager.instance;
                com.android.billingclient.api.ProductDetails product = BillingManager.fourthProduct;
                // When fourthProduct is null the click only logs the event and starts no purchase
                // flow.
                if (product != null) {
                    billingManager.launchBillingFlow(subscriptionOfferActivity, product);
                    return;
                }
                return;
            case 3:
                GalleryFragment galleryFragment = (GalleryFragment) this.owner;
                GalleryFragment.Companion galleryCompanion = GalleryFragment.companion;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                // loaded works as the select-all state: true means every image is currently
                // marked, so this click clears them all; false means this click marks them all.
                if (galleryFragment.loaded) {
                    galleryFragment.loaded = false;
                    FragmentGalleryBinding binding = galleryFragment.binding;
                    // If binding is null, checkNotNull throws NullPointerException before the icon
                    // is changed.
                    Intrinsics.checkNotNull(binding);
                    ((ImageView) binding.selectAllIcon).setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
                    galleryFragment.allSelected = false;
                    StatusSaverActivity.Companion statusCompanion = StatusSaverActivity.Companion;
                    // Resets the static selection counters on StatusSaverActivity to match an
                    // empty selection.
                    StatusSaverActivity.adLoading = false;
                    StatusSaverActivity.clickCount = 0;
                    // Clears the selected flag on each image in order. The list is read again on
                    // every pass, and a null list throws as an uninitialised property.
                    while (true) {
                        ArrayList<MediaFile> images = galleryFragment.images;
                        if (images == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                            throw null;
                        } else if (index < images.size()) {
                            ArrayList<MediaFile> currentImages = galleryFragment.images;
                            if (currentImages != null) {
                                currentImages.get(index).selected = false;
                                index++;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                                throw null;
                            }
                        } else {
                            // One full adapter refresh redraws every row after all the flags have
                            // changed.
                            RecyclerView.Adapter adapter = galleryFragment.imagesAdapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                                throw null;
                            }
                        }
                    }
                } else {
                    galleryFragment.loaded = true;
                    FragmentGalleryBinding binding2 = galleryFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((ImageView) binding2.selectAllIcon).setImageResource(R.drawable.ic_baseline_check_box_24);
                    StatusSaverActivity.Companion statusCompanion2 = StatusSaverActivity.Companion;
                    StatusSaverActivity.adLoading = true;
                    ArrayList<MediaFile> allImages = galleryFragment.images;
                    if (allImages != null) {
                        // clickCount becomes the total number of images, so 12 images give 12,
                        // matching a fully selected grid. An empty list gives 0, while adLoading
                        // still becomes true.
                        StatusSaverActivity.clickCount = allImages.size();
                        galleryFragment.allSelected = true;
                        // Marks each image selected, then refreshes the adapter as in the clearing
                        // branch; a missing adapter throws.
                        while (true) {
                            ArrayList<MediaFile> images = galleryFragment.images;
                            if (images == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                                throw null;
                            } else if (index < images.size()) {
                                ArrayList<MediaFile> currentImages = galleryFragment.images;
                                if (currentImages != null) {
                                    currentImages.get(index).selected = true;
                                    index++;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                                    throw null;
                                }
                            } else {
                                RecyclerView.Adapter adapter2 = galleryFragment.imagesAdapter;
                                if (adapter2 != null) {
                                    adapter2.notifyDataSetChanged();
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                        throw null;
                    }
                }
            default:
        }
    }

    /**
     * Pairs an owner with the case number onClick will use; nothing here checks that the two
     * match.
     */
    public /* synthetic */ ClickDispatcher3(Object obj, int i) {
        this.caseId = i;
        this.owner = obj;
    }
}
