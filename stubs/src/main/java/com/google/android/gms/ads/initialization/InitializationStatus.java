// Stand-in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads is not served here).
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/** Initialisation result: the stand-in starts no mediation adapter, so the map is empty. */
public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
