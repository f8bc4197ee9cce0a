/*
 * Screen that binds activity_show_clicked by hand, places a new ParentFragment in its frame
 * container and gives the back image a ClickActionListener of kind 3. If any of the three required
 * child views is absent, onCreate throws a NullPointerException that names that view's resource.
 */
package com.app.recover.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;

import app.ads.views.NativeAdBinder;
import app.deleted.fragments.ParentFragment;
import app.recover.handlers.ClickActionListener;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowClickedActivity extends AppCompatActivity {
    /**
     * Set only once all three child views are found; it stays null if onCreate throws.
     */
    public NativeAdBinder binding;

    /** The back control's click kind (ClickActionListener 3) reads this. */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_show_clicked, null, false);
        // missingId moves forward before each lookup, so the exception names the first absent
        // view: if imgBack is missing, it reports imgBack, not rl.
        int missingId = R.id.frameForFragments;
        FrameLayout frameLayout = ViewBindings.findChildViewById(viewInflate, R.id.frameForFragments);
        if (frameLayout != null) {
            missingId = R.id.imgBack;
            ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.imgBack);
            if (imageView != null) {
                missingId = R.id.rl;
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(viewInflate, R.id.rl);
                if (relativeLayout != null) {
                    // The layout's root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    this.binding = new NativeAdBinder((RelativeLayout) viewInflate, frameLayout, imageView, relativeLayout);
                    setContentView(viewInflate);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // replace runs on every onCreate, so a recreated activity also gets a fresh
                    // ParentFragment in the frame.
                    transaction.replace(R.id.frameForFragments, new ParentFragment(), null);
                    transaction.commit();
                    NativeAdBinder nativeAdBinder = this.binding;
                    if (nativeAdBinder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) nativeAdBinder.body).setOnClickListener(new ClickActionListener(this, 3));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
