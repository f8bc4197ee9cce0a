// Stand-in for Google Mobile Ads' com.google.android.gms.ads.RequestConfiguration (play-services-ads is not served here).
package com.google.android.gms.ads;

/** The global request settings kept by MobileAds (child-directed tag, content rating). */
public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final String MAX_AD_CONTENT_RATING_UNSPECIFIED = "";
    public static final String MAX_AD_CONTENT_RATING_G = "G";

    private final int tagForChildDirectedTreatment;
    private final String maxAdContentRating;

    RequestConfiguration(int tagForChildDirectedTreatment, String maxAdContentRating) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.maxAdContentRating = maxAdContentRating;
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }

    /** A builder holding this configuration's values, as the SDK's toBuilder() does. */
    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment).setMaxAdContentRating(maxAdContentRating);
    }

    public static class Builder {
        private int tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private String maxAdContentRating = MAX_AD_CONTENT_RATING_UNSPECIFIED;

        public Builder setTagForChildDirectedTreatment(int tag) {
            // Any int is stored here, while the SDK's builder ignores values other than -1, 0 and
            // 1 and logs a warning.
            this.tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            // Any non-null string is kept here, while the SDK keeps only G, PG, T or MA and
            // ignores other ratings.
            this.maxAdContentRating = rating == null ? MAX_AD_CONTENT_RATING_UNSPECIFIED : rating;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForChildDirectedTreatment, maxAdContentRating);
        }
    }
}
