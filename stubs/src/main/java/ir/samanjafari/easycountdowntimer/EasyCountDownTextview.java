// Stand-in for the easyCountDownTimer library's ir.samanjafari.easycountdowntimer.EasyCountDownTextview (not served here).
package ir.samanjafari.easycountdowntimer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown shown as hh:mm:ss (mm:ss without hours, ss with only seconds). Like the library, it
 * takes its start time from the layout attributes days/hours/minute/second (with showHours, showDays,
 * showOnlySecond) or from setTime, and starts counting at once, one tick a second.
 */
public class EasyCountDownTextview extends LinearLayout {
    private final TextView timeText;
    private int days;
    private int hours;
    private int minute;
    private int second;
    private boolean showHours = true;
    private boolean onlySecond;
    private CountDownTimer countDownTimer;

    public EasyCountDownTextview(Context context) {
        this(context, null, 0);
    }

    public EasyCountDownTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyCountDownTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        timeText = new TextView(context);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int days = 0;
        int hours = 0;
        int minute = 0;
        int second = 0;
        boolean showDays = true;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("days".equals(name)) {
                    days = attrs.getAttributeIntValue(i, 0);
                } else if ("hours".equals(name)) {
                    hours = attrs.getAttributeIntValue(i, 0);
                } else if ("minute".equals(name)) {
                    minute = attrs.getAttributeIntValue(i, 0);
                } else if ("second".equals(name)) {
                    second = attrs.getAttributeIntValue(i, 0);
                } else if ("showHours".equals(name)) {
                    showHours = attrs.getAttributeBooleanValue(i, true);
                } else if ("showDays".equals(name)) {
                    showDays = attrs.getAttributeBooleanValue(i, true);
                } else if ("showOnlySecond".equals(name)) {
                    onlySecond = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        // As in the library: no hours shown means no days or hours counted, and only-seconds keeps seconds alone.
        if (!showHours) {
            showDays = false;
            hours = 0;
        }
        if (onlySecond) {
            showHours = false;
            showDays = false;
            hours = 0;
            minute = 0;
        }
        if (!showDays) {
            days = 0;
        }
        setTime(days, hours, minute, second);
    }

    /** Sets the time left and starts counting down from it. */
    public void setTime(int days, int hours, int minute, int second) {
        this.days = days;
        this.hours = hours;
        this.minute = minute;
        this.second = second;
        startTimer();
    }

    public void startTimer() {
        stopTimer();
        // The library caps each field at its clock maximum.
        long millis = days * 86_400_000L + Math.min(hours, 23) * 3_600_000L + Math.min(minute, 59) * 60_000L
                + Math.min(second, 59) * 1000L;
        show(millis);
        if (millis > 0) {
            countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    show(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    show(0);
                }
            };
            countDownTimer.start();
        }
    }

    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void show(long millis) {
        long totalSeconds = millis / 1000;
        long s = totalSeconds % 60;
        long m = totalSeconds / 60 % 60;
        long h = totalSeconds / 3600;
        String text;
        if (onlySecond) {
            text = String.format(Locale.US, "%02d", totalSeconds);
        } else if (!showHours) {
            text = String.format(Locale.US, "%02d:%02d", totalSeconds / 60, s);
        } else {
            text = String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        timeText.setText(text);
    }
}
