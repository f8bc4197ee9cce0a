package app.ads.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.recover.deleted.messages.messagerecovery.restoredeletedmessages.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.datepicker.b_2;
import com.google.android.material.datepicker.i_2;

import core.Globals;
import styles.AttributeResolver;
import styles.ResourceHelper;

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

  public CalendarStyle(Context context) {
   // Resolves the material calendar style attribute from the theme; its data is used as the style
   // resource for every lookup below.
   int defStyleAttr = AttributeResolver.resolve(context, R.attr.materialCalendarStyle, i_2.class.getCanonicalName()).data;

    // The TypedArray must be recycled only after all values are read, as done at the end.
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(defStyleAttr, Globals.calendarAttributes);


    // A missing resource id reads as 0 and is passed on unchanged.
    this.todayStyle = b_2.a(context, obtainStyledAttributes.getResourceId(4, 0));
    this.invalidDayStyle = b_2.a(context, obtainStyledAttributes.getResourceId(5, 0));
    this.selectedDayStyle = b_2.a(context, obtainStyledAttributes.getResourceId(2, 0));
    this.dayStyle = b_2.a(context, obtainStyledAttributes.getResourceId(3, 0));

    // Read while the array is still open; its default color later becomes the divider paint color.
    ColorStateList colors = ResourceHelper.getColorStateList(context, obtainStyledAttributes, 7);
    this.yearStyle = b_2.a(context, obtainStyledAttributes.getResourceId(10, 0));
    this.yearSelectedStyle = b_2.a(context, obtainStyledAttributes.getResourceId(9, 0));
    this.yearTodayStyle = b_2.a(context, obtainStyledAttributes.getResourceId(8, 0));


    final Paint paint = new Paint();
    this.dividerPaint = paint;
    paint.setColor(colors.getDefaultColor());
    // Recycle last; no read from the array may follow this call.
    obtainStyledAttributes.recycle();
  }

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
