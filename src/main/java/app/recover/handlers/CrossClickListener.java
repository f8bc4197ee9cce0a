/*
 * Handles a close or clear click for one of two targets chosen by type: type 0 logs the offer
 * screen's cross event and lets the SubscriptionOfferActivity navigate on, while every other type
 * resets a GalleryFragment's selection. The gallery path clears the fragment's two flags and every
 * item's selected mark, refreshes the adapter only when the list can take it, and then calls
 * onComplete even when the refresh was skipped.
 */
package app.recover.handlers;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.recover.activities.SubscriptionOfferActivity;

import java.util.ArrayList;

import app.recover.files.MediaFile;
import app.deleted.fragments.GalleryFragment;
import kotlin.jvm.internal.Intrinsics;
import app.util.IapDialogUtils;
import databinding.FragmentGalleryBinding;

public final class CrossClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public CrossClickListener(Object object, int n) {
        super();
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SubscriptionOfferActivity this$0 = (SubscriptionOfferActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                IapDialogUtils.logAnalyticsEvent(this$0, "SubscriptionOffer_fifty_off_cross");

                this$0.navigateAfterOffer();
                break;
            }

            default: {
                GalleryFragment galleryFragment = (GalleryFragment) target;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                try {
                    galleryFragment.allSelected = false;
                    galleryFragment.loaded = false;

                    // clear the selection of every image
                    int n = 0;
                    // The list field is reread on every pass; an uninitialized list throws
                    // UninitializedPropertyAccessException, which is not a NullPointerException
                    // and so is not caught at the end. With three items, two selected, the loop
                    // runs n = 0, 1, 2, leaves all three unselected and stops at n = 3.
                    while (true) {
                        ArrayList<MediaFile> arrayList = galleryFragment.images;
                        if (arrayList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                            throw null;
                        }
                        if (n >= arrayList.size()) {
                            break;
                        }
                        ArrayList<MediaFile> arrayList1 = galleryFragment.images;
                        if (arrayList1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imagesArr");
                            throw null;
                        }
                        arrayList1.get(n).selected = false;
                        n++;
                    }

                    FragmentGalleryBinding galleryBinding = galleryFragment.binding;
                    // A null binding makes checkNotNull throw NullPointerException, which the
                    // outer catch prints, skipping both the refresh and onComplete.
                    Intrinsics.checkNotNull(galleryBinding);
                    // Notifying a RecyclerView adapter while layout is being computed raises an
                    // exception, so the refresh is skipped in that state.
                    if (!galleryBinding.webView.isComputingLayout()) {
                        FragmentGalleryBinding galleryBinding1 = galleryFragment.binding;
                        Intrinsics.checkNotNull(galleryBinding1);
                        // refresh the list only while it is idle
                        if (((RecyclerView) galleryBinding1.webView).getScrollState() == 0) {
                            try {
                                RecyclerView.Adapter imagesAdapter = galleryFragment.imagesAdapter;
                                // An uninitialized adapter throws a RuntimeException here, so it
                                // is logged by the handler below instead of ending the click.
                                if (imagesAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                                    throw null;
                                }
                                imagesAdapter.notifyDataSetChanged();
                            } catch (RuntimeException runtimeException) {
                                Log.e(
                                        "exception",
                                        "initDelete: " + runtimeException.getMessage());
                                runtimeException.printStackTrace();
                            }
                        }
                    }
                    galleryFragment.onComplete();
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                }
                break;
            }
        }
    }
}
