/*
 * Holds the views of the language-selection screen as public final fields, filled once by the
 * constructor and never reassigned, so the activity reads them directly instead of looking each
 * one up again. The three TemplateView fields are native-ad template views from the ads template
 * library, and the remaining fields are the layouts, button and card of the screen.
 */
package app.ads.views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Views of activity_language_selection kept by LanguageSelectionActivity.
 */
public final class LanguageSelectionBinding
{

    /** Layout root. */
    public final RelativeLayout root;

    public final LinearLayout adsContainer;

    public final LinearLayout btnNext;

    public final ImageView btnNextStep;

    public final CardView cardSearch;

    public final TemplateView largeTemplate;

    public final RelativeLayout lrLoading;

    public final RelativeLayout rlAds;

    public final TemplateView templateBottom;

    public final TemplateView templateTop;

    /**
     * Stores the views as given; nothing here checks them for null.
     */
    public LanguageSelectionBinding(RelativeLayout root, LinearLayout adsContainer, LinearLayout btnNext, ImageView btnNextStep,
                                    CardView cardSearch, TemplateView largeTemplate, RelativeLayout lrLoading, RelativeLayout rlAds,
                                    TemplateView templateBottom, TemplateView templateTop)
    {
        // Each argument is stored in the field of the same name, so the caller's argument order
        // decides which view lands where. Several neighbours share a type, such as the three
        // TemplateViews and the three RelativeLayouts, so a swapped pair still compiles.
        this.root = root;
        this.adsContainer = adsContainer;
        this.btnNext = btnNext;
        this.btnNextStep = btnNextStep;
        this.cardSearch = cardSearch;
        this.largeTemplate = largeTemplate;
        this.lrLoading = lrLoading;
        this.rlAds = rlAds;
        this.templateBottom = templateBottom;
        this.templateTop = templateTop;
    }

    /**
     * Returns the stored root field itself, with no lookup or copy.
     */
    public RelativeLayout getRoot()
    {
        return root;
    }

}
