/*
 * Forwards each paid event of a native ad to IapDialogUtils.sendThirdPartyRevenue, with the
 * activity of the loader that asked for the ad.
 */
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.util.IapDialogUtils;

/**
 * Reports the revenue of a native ad shown by a {@link NativeAdLoader}.
 */
public final class NativeAdCallback implements OnPaidEventListener {
    public final NativeAdLoader loader;

    public NativeAdCallback(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        IapDialogUtils.sendThirdPartyRevenue(loader.activity, adValue);
    }
}
