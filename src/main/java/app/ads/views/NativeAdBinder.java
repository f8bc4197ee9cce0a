package app.ads.views;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ads.Config;
import ads.Details;
import ads.DetailsBuilder;
import ads.Icon;
import ads.MessageBuilder;
import ads.Request;
import ads.RequestBuilder;
import ads.RequestModifier;
import ads.Settings;
import ads.SettingsBuilder;

public final class NativeAdBinder implements RequestModifier {
    public final Object config;
    public final Object headline;
    public final Object icon;
    public final Object body;

    /**
     * Nested messages are copied, not edited in place: each is turned into a builder, changed,
     * built, and written back into the request.
     */
    @Override
    public final void apply(RequestBuilder builder) {
        MessageBuilder m = (SettingsBuilder) builder.getSettings().toBuilder();
        Config configValue = (Config) this.config;
        // ensureMutable must come before every write to a builder's instance, including the
        // repeated calls below.
        m.ensureMutable();
        Settings.setConfig((Settings) m.instance, configValue);
        builder.ensureMutable();
        Request.setSettings((Request) builder.instance, (Settings) m.build());
        // Details are read only after the new settings are written back, from the request instance
        // as it now stands.
        MessageBuilder m2 = (DetailsBuilder) ((Request) builder.instance).getDetails().toBuilder();
        String headlineText = (String) this.headline;
        m2.ensureMutable(); Details.setHeadline((Details) m2.instance, headlineText);
        Icon iconValue = (Icon) this.icon;
        m2.ensureMutable(); Details.setIcon((Details) m2.instance, iconValue);
        builder.ensureMutable(); Request.setDetails((Request) builder.instance, (Details) m2.build());
        String bodyText = (String) this.body;
        builder.ensureMutable(); Request.setBody((Request) builder.instance, bodyText);
    }

    public NativeAdBinder(RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout2) {
        this.config = relativeLayout;
        this.icon = frameLayout;
        this.body = imageView;
        this.headline = relativeLayout2;
    }

    public NativeAdBinder(Config configValue, String headlineText, Icon iconValue, String bodyText) {
        this.config = configValue;
        this.headline = headlineText;
        this.icon = iconValue;
        this.body = bodyText;
    }
}
