/*
 * Inflates the customer support screen, checks that each required child view exists and builds the
 * binding from them, then shows it. If any required view is absent, it throws a
 * NullPointerException naming that view's resource. Once the views are bound, the native ad area
 * is shown or hidden from the app-open ad config held on RecoverAppController. When that config
 * says to show, a NativeAdLoader is started with the template and its surrounding layouts. Last,
 * the back image and the submit row get click listeners, each given this activity and the value 0.
 */
package com.app.recover.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.android.ads.nativetemplates.TemplateView;

import adconfig.AdConfig;

import base.BaseActivity;
import app.ads.views.ActivityCustomerSupportBinding;
import app.recover.handlers.ActionClickListener;
import app.recover.handlers.ClickDispatcher;
import ads.NativeAdLoader;

public final class CustomerSupportActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public ActivityCustomerSupportBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // With a null parent and attachToRoot false, the inflated tree is detached until
        // setContentView below attaches it.
        View root = getLayoutInflater().inflate(R.layout.activity_customer_support, null, false);
        // Bind the layout's views one by one; the first one missing is reported at the end
        int missingId = R.id.adsContainer;
        LinearLayout adsContainerView = ViewBindings.findChildViewById(root, R.id.adsContainer);
        if (adsContainerView != null) {
            // missingId always moves to the next id before that lookup, so a failed lookup leaves
            // its own id for the throw; for example, with no imgBack in the layout, the exception
            // names imgBack.
            missingId = R.id.googleTemplate;
            TemplateView googleTemplateView = ViewBindings.findChildViewById(root, R.id.googleTemplate);
            if (googleTemplateView != null) {
                missingId = R.id.imgBack;
                ImageView imgBackView = ViewBindings.findChildViewById(root, R.id.imgBack);
                if (imgBackView != null) {
                    missingId = R.id.llSubmit;
                    LinearLayout llSubmitView = ViewBindings.findChildViewById(root, R.id.llSubmit);
                    if (llSubmitView != null) {
                        missingId = R.id.lrLoading;
                        RelativeLayout lrLoadingView = ViewBindings.findChildViewById(root, R.id.lrLoading);
                        if (lrLoadingView != null) {
                            missingId = R.id.progress_bar;
                            // progress_bar and rl are only checked for presence; neither is kept
                            // in the binding.
                            if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar) != null) {
                                missingId = R.id.rl;
                                if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl) != null) {
                                    missingId = R.id.rlAds;
                                    RelativeLayout rlAdsView = ViewBindings.findChildViewById(root, R.id.rlAds);
                                    if (rlAdsView != null) {
                                        missingId = R.id.textToSend;
                                        EditText textToSendView = ViewBindings.findChildViewById(root, R.id.textToSend);
                                        if (textToSendView != null) {
                                            // The layout's root element must be a RelativeLayout,
                                            // otherwise this cast throws ClassCastException.
                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                            binding = new ActivityCustomerSupportBinding(rootLayout, adsContainerView,
                                                    googleTemplateView, imgBackView, llSubmitView, lrLoadingView,
                                                    rlAdsView, textToSendView);
                                            // The binding already holds the same view objects, so
                                            // its fields point into the hierarchy shown from here
                                            // on.
                                            setContentView(rootLayout);

                                            AdConfig adConfig = RecoverAppController.appOpenAd;
                                            // The ad area is hidden both when no config is loaded
                                            // and when its show flag is false.
                                            if (adConfig == null || !adConfig.appAdDetail.getShow()) {
                                                binding.adsContainer.setVisibility(View.GONE);
                                            } else {
                                                binding.adsContainer.setVisibility(View.VISIBLE);

                                                // The field is read again here and checked on its
                                                // own before use.
                                                AdConfig appOpenAd = RecoverAppController.appOpenAd;
                                                if (appOpenAd != null) {
                                                    // The string form of the config's key is what the
                                                    // loader receives as its id.
                                                    String id = appOpenAd.appAdDetail.getKey().toString();

                                                    TemplateView googleTemplatenative = binding.googleTemplate;
                                                    RelativeLayout loadingLayout = binding.lrLoading;
                                                    RelativeLayout mainAdLayout = binding.rlAds;
                                                    LinearLayout adsContainer = binding.adsContainer;
                                                    NativeAdLoader nativeAdLoader = new NativeAdLoader(this, id, googleTemplatenative, loadingLayout, mainAdLayout, adsContainer, Boolean.TRUE);
                                                    nativeAdLoader.loadNativeAd();
                                                }

                                            }

                                            binding.imgBack.setOnClickListener(new ClickDispatcher(this, 0));

                                            binding.llSubmit.setOnClickListener(new ActionClickListener(this, 0));
                                            // Returning here is the only way past the throw below.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
