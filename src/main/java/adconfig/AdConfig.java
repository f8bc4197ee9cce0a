package adconfig;

import androidx.annotation.Keep;

import com.app.recover.config.RecoverDetailModel;

/**
 * The remote ad-placement config: the JSON held in the Remote Config key "release_native", read
 * by Gson. Each slot has the {@link RecoverDetailModel} shape ("id" = ad unit, "show" = on/off); a
 * slot that the JSON leaves out keeps its default, which is off. The app keeps the one object in
 * RecoverAppController.appOpenAd (also read there as adsConfig and lock).
 */
@Keep
public final class AdConfig {
    /** Native ad on the disclaimer and status-saver screens. */
    public RecoverDetailModel config = new RecoverDetailModel();
    /** Native ad on the deleted-items container and the recovered-chat screen. */
    public RecoverDetailModel nativeAd = new RecoverDetailModel();
    /** Banner on the deleted-items container. */
    public RecoverDetailModel bannerAd = new RecoverDetailModel();
    /** Native ad on the customer-support screen. */
    public RecoverDetailModel appAdDetail = new RecoverDetailModel();
    /** Native ad on the language screen. */
    public RecoverDetailModel languageNative = new RecoverDetailModel();
    /** Native ad on the permissions screen. */
    public RecoverDetailModel nativeKey = new RecoverDetailModel();
}
