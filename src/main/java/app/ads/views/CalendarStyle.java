package app.ads.views;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.TemplateView;


import views.DeletedLayoutBinding;

/** Styling class for the date picker calendar. */
public final class CalendarStyle {

  public final Object todayStyle;
  public final Object yearSelectedStyle;
  public final Object yearTodayStyle;
  public final Object dividerPaint;
  public final Object invalidDayStyle;
  public final Object yearStyle;
  public final Object dayStyle;
  public final Object selectedDayStyle;
  /** The pager of fragment_deleted; the same view as dividerPaint (view-binding constructor only). */
  public ViewPager viewPager;
  /** Icon and title of the audio tab of the included tab row (view-binding constructor only). */
  public TabItemView audioTab;

  /**
   * Stores the given views unchanged in the style fields; none of them is type-checked.
   */
  public CalendarStyle(RelativeLayout layout, LinearLayout layoutShimmerTemplate, DeletedLayoutBinding shimmerMedium, TemplateView shimmerLarge, RelativeLayout layoutShimmerFacebook, ProgressBar shimmerFacebookMedium, RelativeLayout progressNative, ViewPager shimmerFacebookLarge) {
    this.todayStyle = layout;
    this.yearSelectedStyle = layoutShimmerTemplate;
    this.yearTodayStyle = shimmerMedium;
    this.yearStyle = shimmerLarge;
    this.dayStyle = layoutShimmerFacebook;
    this.selectedDayStyle = shimmerFacebookMedium;
    this.invalidDayStyle = progressNative;
    this.dividerPaint = shimmerFacebookLarge;
    this.viewPager = shimmerFacebookLarge;
    this.audioTab = new TabItemView(shimmerMedium.audioIcon, shimmerMedium.audioText);
  }
}
