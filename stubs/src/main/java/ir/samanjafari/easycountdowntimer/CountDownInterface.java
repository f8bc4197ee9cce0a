// Stand-in for the easyCountDownTimer library's ir.samanjafari.easycountdowntimer.CountDownInterface (not served here).
package ir.samanjafari.easycountdowntimer;

/** Tick (milliseconds left) and finish of an EasyCountDownTextview. */
public interface CountDownInterface {
    void onTick(long time);

    void onFinish();
}
