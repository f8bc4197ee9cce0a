package app.ads.views;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.AdLogger;
import ads.AdSession;
import ads.ContentType;
import ads.CreativeFormat;
import ads.CreativeType;
import ads.ImpressionType;
import ads.OmidUtil;
import ads.Owner;
import ads.Partner;
import ads.SessionConfig;
import ads.SessionContext;
import ads.ValueFactory;

import core.Globals;

/** Holds parameters for creating an ad session with OM SDK. */
public final class OmidSessionFactory implements ValueFactory {

    public final ViewGroup webView;
    public final Object creativeUrl;
    public final Object partnerName;
    public final Object contentUrl;
    public final Object customReferenceData;
    public final Object verifications;
    public final Object appVersion;
    public final Object sessionContext;
    public final Object vendorName;

    public OmidSessionFactory(SwipeRefreshLayout swtch_dim, ImageView single_message_date, ImageView single_message_status, ImageView swtch_kill_app, RecyclerView list_smsBack, LinearLayout linear, LinearLayout ll_message, RelativeLayout bottom, SwipeRefreshLayout swtch_hide_chat) {
        this.partnerName = swtch_dim;
        this.vendorName = single_message_date;
        this.customReferenceData = single_message_status;
        this.verifications = swtch_kill_app;
        this.webView = list_smsBack;
        this.contentUrl = linear;
        this.sessionContext = ll_message;
        this.creativeUrl = bottom;
        this.appVersion = swtch_hide_chat;
    }

    /**
     * Logs and returns null when the impression owner or the creative type cannot be parsed, or
     * when a video creative has no video-events owner. Throws if OM SDK is not yet activated.
     */
    @Override
    public final Object create() {
        Partner partner = Partner.create(((String) this.partnerName), (String) this.appVersion);

        // The impression owner is always parsed from "javascript", so the first check fails only
        // if that literal cannot be parsed.
        Owner impressionOwner = OmidUtil.parseOwner("javascript");
        Owner videoEventsOwner = OmidUtil.parseOwner((String) this.customReferenceData);
        CreativeFormat format = (CreativeFormat) this.verifications;
        // The creative type is parsed from the format's string form.
        CreativeType creativeType = OmidUtil.parseCreativeType(format.toString());


        Owner none = Owner.NONE;
        if (impressionOwner == none) {
            AdLogger.error("Omid js session error; Unable to parse impression owner: javascript");
            return null;
        } else {
            if (creativeType == null) {
                AdLogger.error("Omid js session error; Unable to parse creative type: ".concat(String.valueOf(format)));
                return null;
            } else if (creativeType == CreativeType.VIDEO && videoEventsOwner == none) {
                AdLogger.error("Omid js session error; Video events owner unknown for video creative: ".concat(String.valueOf((String) this.customReferenceData)));
                return null;
            } else {
                // Reached only with valid input, so invalid input yields null whether or not the
                // SDK is active.
                SessionContext context = new SessionContext(partner, (WebView) this.webView, (String)this.contentUrl, ContentType.JAVASCRIPT);
                SessionConfig config = SessionConfig.create(creativeType, OmidUtil.parseImpressionType(((ImpressionType) this.creativeUrl).toString()), impressionOwner, videoEventsOwner);
                if (Globals.omSdk.activated) {
                    return new AdSession(config, context);
                }
                throw new IllegalStateException("Method called before OM SDK activation");
            }
        }
    }

    /**
     * Sets the fields that create() reads. partnerName and appVersion form the partner,
     * customReferenceData names the video-events owner, verifications is the creative format and
     * creativeUrl the impression type. vendorName and sessionContext are fixed and not read by
     * create().
     */
    public OmidSessionFactory(String partnerName, String appVersion, String customReferenceData, CreativeFormat verifications, WebView webView, String contentUrl, ImpressionType creativeUrl) {
        this.partnerName = partnerName;
        this.appVersion = appVersion;
        this.vendorName = "javascript";
        this.customReferenceData = customReferenceData;
        this.verifications = verifications;
        this.webView = webView;
        this.contentUrl = contentUrl;
        this.sessionContext = "";
        this.creativeUrl= creativeUrl;
    }
}
