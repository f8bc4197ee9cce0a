/*
 * Hosts a tabbed pager of media categories. It inflates its layout, checks that every required
 * child view exists and keeps those views together in a CalendarStyle binding. onCreateView must
 * succeed before onViewCreated, which attaches a SectionsPagerAdapter built on the child fragment
 * manager, registers a page change listener given this fragment, marks the images tab as selected
 * and gives each of the five tab rows its own click handler. resetTabIcons, also reached through
 * resetTabs, returns all five tab icons and labels to their unselected look. When
 * RecoverAppController.adsLoaded is set, the pager opens on the page stored in
 * RecoverAppController.demoCount, which is then cleared.
 */
package app.deleted.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ads.views.CalendarStyle;
import views.DeletedLayoutBinding;
import com.app.recover.activities.RecoverAppController;
import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import app.recover.adapters.SectionsPagerAdapter;
import app.recover.handlers.ActionClickListener2;
import app.recover.handlers.ClickActionListener;
import app.recover.handlers.ClickDispatcher2;
import app.recover.handlers.PremiumClickListener;
import app.recover.handlers.TabClickListener;

import com.google.android.ads.nativetemplates.TemplateView;

import kotlin.jvm.internal.Intrinsics;

public final class ParentFragment extends Fragment {
    /**
     * Index of the first pager page, assigned 0 in the static block at the end of the class.
     */
    public static final int START_PAGE;
    /**
     * Holds the views found in onCreateView and stays null until that method returns normally.
     * Every later method reads it through checkNotNull, so calling them before the view exists
     * throws a NullPointerException.
     */
    public CalendarStyle binding;
    /** The first page (START_PAGE), under the name the tab handlers read. */
    public static final int Companion = 0;
    public final String tag;

    /**
     * Only fixes the tag; the views and the binding are created later, in onCreateView.
     */
    public ParentFragment() {
        this.tag = "ParentFrag";
    }

    /**
     * Gets ParentViewModel from a ViewModelProvider scoped to this fragment, so the same instance
     * comes back for as long as the fragment's ViewModelStore lives.
     */
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ParentViewModel viewModel = new ViewModelProvider(this).get(ParentViewModel.class);
    }

    /**
     * Inflates fragment_deleted without attaching it to the container, then looks up each required
     * view in a fixed order. It throws a NullPointerException that names the first view found
     * absent. Ids on the root layout are tracked in i and ids inside deletedLayout in i2, so each
     * message resolves the name against the view that was searched.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Starts as the first id looked up, so a missing adsContainer is reported under its own
        // name.
        int i = R.id.adsContainer;
        final View inflate = inflater.inflate(R.layout.fragment_deleted, container, false);
        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.adsContainer);
        // A missing view of the fragment's own layout ends here with its id in i
        missingView:
        {
            if (linearLayout != null) {
                i = R.id.deletedLayout;
                // The children of deletedLayout are searched under that view, not under the
                // inflated root.
                final View viewById = ViewBindings.findChildViewById(inflate, R.id.deletedLayout);
                if (viewById != null) {
                    // Each inner id is stored before its lookup. When the lookup returns null, i2
                    // already names the missing view for the throw that follows the nested checks.
                    int i2 = R.id.idAudio;
                    final ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewById, R.id.idAudio);
                    if (imageView != null) {
                        i2 = R.id.idDocuments;
                        final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewById, R.id.idDocuments);
                        if (imageView2 != null) {
                            i2 = R.id.idImg;
                            final ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(viewById, R.id.idImg);
                            if (imageView3 != null) {
                                i2 = R.id.idTxtAudio;
                                final TextView textView = (TextView) ViewBindings.findChildViewById(viewById, R.id.idTxtAudio);
                                if (textView != null) {
                                    i2 = R.id.idTxtDocuments;
                                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(viewById, R.id.idTxtDocuments);
                                    if (textView2 != null) {
                                        i2 = R.id.idTxtImg;
                                        final TextView textView3 = (TextView) ViewBindings.findChildViewById(viewById, R.id.idTxtImg);
                                        if (textView3 != null) {
                                            i2 = R.id.idTxtVideo;
                                            final TextView textView4 = (TextView) ViewBindings.findChildViewById(viewById, R.id.idTxtVideo);
                                            if (textView4 != null) {
                                                i2 = R.id.idTxtVoice;
                                                final TextView textView5 = (TextView) ViewBindings.findChildViewById(viewById, R.id.idTxtVoice);
                                                if (textView5 != null) {
                                                    i2 = R.id.idVideo;
                                                    final ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(viewById, R.id.idVideo);
                                                    if (imageView4 != null) {
                                                        i2 = R.id.idVoice;
                                                        final ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(viewById, R.id.idVoice);
                                                        if (imageView5 != null) {
                                                            i2 = R.id.layoutBottom;
                                                            // layoutBottom only has to exist; it is not passed
                                                            // into the binding.
                                                            if ((LinearLayout) ViewBindings.findChildViewById(viewById, R.id.layoutBottom) != null) {
                                                                i2 = R.id.llAudio;
                                                                final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(viewById, R.id.llAudio);
                                                                if (linearLayout3 != null) {
                                                                    i2 = R.id.llDocuments;
                                                                    final LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(viewById, R.id.llDocuments);
                                                                    if (linearLayout4 != null) {
                                                                        i2 = R.id.llImages;
                                                                        final LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(viewById, R.id.llImages);
                                                                        if (linearLayout5 != null) {
                                                                            i2 = R.id.llVideos;
                                                                            final LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(viewById, R.id.llVideos);
                                                                            if (linearLayout6 != null) {
                                                                                i2 = R.id.llVoice;
                                                                                final LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(viewById, R.id.llVoice);
                                                                                if (linearLayout7 != null) {
                                                                                    final LinearLayout deletedRoot = (LinearLayout) viewById;
                                                                                    // Groups the fifteen kept children of deletedLayout;
                                                                                    // the arguments follow the lookup order, with
                                                                                    // layoutBottom left out.
                                                                                    final DeletedLayoutBinding deletedLayoutBinding = new DeletedLayoutBinding(imageView, imageView2, imageView3, textView, textView2, textView3, textView4, textView5, imageView4, imageView5, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7);
                                                                                    // From here the lookups return to the root layout,
                                                                                    // and a failure sets i and breaks out of the
                                                                                    // labelled block.
                                                                                    final TemplateView googleTemplate = (TemplateView) ViewBindings.findChildViewById(inflate, R.id.googleTemplate);
                                                                                    if (googleTemplate != null) {
                                                                                        final RelativeLayout lrLoading = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.lrLoading);
                                                                                        if (lrLoading != null) {
                                                                                            final ProgressBar progress_bar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                                                                                            if (progress_bar != null) {
                                                                                                final RelativeLayout rlAds = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlAds);
                                                                                                if (rlAds != null) {
                                                                                                    final ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(inflate, R.id.viewPager);
                                                                                                    if (viewPager != null) {
                                                                                                        // The inflated root must be a RelativeLayout for
                                                                                                        // this cast. The binding keeps it together with
                                                                                                        // every found view, and it is returned as the
                                                                                                        // fragment's view only when all lookups have
                                                                                                        // succeeded.
                                                                                                        final RelativeLayout root = (RelativeLayout) inflate;
                                                                                                        this.binding = new CalendarStyle(root, linearLayout, deletedLayoutBinding, googleTemplate, lrLoading, progress_bar, rlAds, viewPager);
                                                                                                        return root;
                                                                                                    }
                                                                                                    else {
                                                                                                        // Example: a layout without viewPager reaches this
                                                                                                        // branch, i becomes R.id.viewPager, and the outer
                                                                                                        // throw reports that resource name.
                                                                                                        i = R.id.viewPager;
                                                                                                        break missingView;
                                                                                                    }
                                                                                                }
                                                                                                else {
                                                                                                    i = R.id.rlAds;
                                                                                                    break missingView;
                                                                                                }
                                                                                            }
                                                                                            else {
                                                                                                i = R.id.progress_bar;
                                                                                                break missingView;
                                                                                            }
                                                                                        }
                                                                                        else {
                                                                                            i = R.id.lrLoading;
                                                                                            break missingView;
                                                                                        }
                                                                                    }
                                                                                    else {
                                                                                        i = R.id.googleTemplate;
                                                                                        break missingView;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a child of deletedLayout is missing; the nested ifs fall
                    // through with i2 naming that child, resolved through deletedLayout's
                    // resources.
                    throw new NullPointerException("Missing required view with ID: ".concat(viewById.getResources().getResourceName(i2)));
                }
            }
        }
        // Reached by any break from the labelled block, or when adsContainer or deletedLayout
        // itself is missing; i is resolved through the inflated root's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Runs after onCreateView has returned its root, so binding is already set; each checkNotNull
     * on it depends on that order.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Changes the soft input mode of the hosting activity's window, which applies to the whole
        // activity, not only to this fragment.
        this.requireActivity().getWindow().setSoftInputMode(3);
        final Context requireContext = this.requireContext();
        final FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Built on the child fragment manager, so the pager's pages are children of this fragment
        // and follow its lifecycle.
        final SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(requireContext, childFragmentManager);
        // dividerPaint holds the ViewPager found in onCreateView and is cast back to ViewPager at
        // each use.
        CalendarStyle binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((ViewPager)binding.dividerPaint).setAdapter(sectionsPagerAdapter);
        CalendarStyle binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((ViewPager)binding2.dividerPaint).addOnPageChangeListener(new TabPageChangeListener(this));
        // Marks the images tab as selected at the start, matching page 0, the page a fresh
        // ViewPager shows first.
        CalendarStyle binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((DeletedLayoutBinding)binding3.yearTodayStyle).imagesIcon.setImageResource(R.drawable.ic_images_selected);
        CalendarStyle binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((DeletedLayoutBinding)binding4.yearTodayStyle).imagesText.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.white));
        // Each tab row gets a separate handler built from this fragment and an integer argument,
        // and the five rows use five different handler classes.
        CalendarStyle binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        ((DeletedLayoutBinding)binding5.yearTodayStyle).imagesLayout.setOnClickListener(new ClickActionListener(this, 4));
        CalendarStyle binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        ((DeletedLayoutBinding)binding6.yearTodayStyle).videosLayout.setOnClickListener(new TabClickListener(this, 4));
        CalendarStyle binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ((DeletedLayoutBinding)binding7.yearTodayStyle).voiceLayout.setOnClickListener(new ActionClickListener2(this, 5));
        CalendarStyle binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        ((DeletedLayoutBinding)binding8.yearTodayStyle).audioLayout.setOnClickListener(new ClickDispatcher2(this, 2));
        CalendarStyle binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        ((DeletedLayoutBinding)binding9.yearTodayStyle).documentsLayout.setOnClickListener(new PremiumClickListener(this, 1));

        // The pager jumps to the stored page only when the flag is set. demoCount is then zeroed,
        // so a later view creation with the flag still set goes to page 0. Example: demoCount 2
        // opens the third page, and the next onViewCreated moves to page 0.
        if (RecoverAppController.adsLoaded){
            CalendarStyle binding10 = this.binding;
            Intrinsics.checkNotNull(binding10);
            ((ViewPager)binding10.dividerPaint).setCurrentItem(RecoverAppController.demoCount);
            RecoverAppController.demoCount = 0;
        }
    }

    /**
     * Delegates to resetTabIcons and does no other work.
     */
    public final void resetTabs() {
        resetTabIcons();
    }

    /**
     * Gives all five tabs (images, video, audio, voice, documents) their unselected drawable and
     * the unselected text colour, and selects none of them itself. It needs the binding set and
     * the fragment attached, since requireContext throws IllegalStateException otherwise.
     */
    public final void resetTabIcons() {
        CalendarStyle binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((DeletedLayoutBinding)binding.yearTodayStyle).imagesIcon.setImageResource(R.drawable.ic_image_unselected);
        CalendarStyle binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((DeletedLayoutBinding)binding2.yearTodayStyle).imagesText.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_color_unselected));
        CalendarStyle binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((DeletedLayoutBinding)binding3.yearTodayStyle).videoIcon.setImageResource(R.drawable.ic_video_unselected);
        CalendarStyle binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((DeletedLayoutBinding)binding4.yearTodayStyle).videoText.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_color_unselected));
        CalendarStyle binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        ((DeletedLayoutBinding)binding5.yearTodayStyle).audioIcon.setImageResource(R.drawable.ic_audio_unselected);
        CalendarStyle binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        ((DeletedLayoutBinding)binding6.yearTodayStyle).audioText.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_color_unselected));
        CalendarStyle binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ((DeletedLayoutBinding)binding7.yearTodayStyle).voiceIcon.setImageResource(R.drawable.ic_voice_unselected);
        CalendarStyle binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        ((DeletedLayoutBinding)binding8.yearTodayStyle).voiceText.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_color_unselected));
        CalendarStyle binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        ((DeletedLayoutBinding)binding9.yearTodayStyle).documentsIcon.setImageResource(R.drawable.ic_doc_unselected);
        CalendarStyle binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        ((DeletedLayoutBinding)binding10.yearTodayStyle).documentsText.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_color_unselected));
    }

    static {
        // Same value as the Companion constant above: both name page 0.
        START_PAGE = 0;
    }
}
