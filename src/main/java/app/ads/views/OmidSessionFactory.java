/*
 * Stores nine views in fields; only webView is typed, as ViewGroup, so every other field must be
 * cast back to the view type passed to the constructor.
 */
package app.ads.views;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Holds parameters for creating an ad session with OM SDK. */
public final class OmidSessionFactory {

    public final ViewGroup webView;
    public final Object creativeUrl;
    public final Object partnerName;
    public final Object contentUrl;
    public final Object customReferenceData;
    public final Object verifications;
    public final Object appVersion;
    public final Object sessionContext;
    public final Object vendorName;

    /**
     * The mapping goes by position, not by name: for example list_smsBack becomes webView, bottom
     * becomes creativeUrl, and the two SwipeRefreshLayouts become partnerName and appVersion.
     */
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
}
