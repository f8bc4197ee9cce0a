// Stand-in for Play Billing's com.android.billingclient.api.ProductDetails (the billing library is not served here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details, read from Play's product JSON like the real class (package-private
 * constructor; only BillingClient's test hook makes one, since no product is served here).
 */
public final class ProductDetails {
    private final String jsonString;
    private final JSONObject json;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String jsonString) throws JSONException {
        this.jsonString = jsonString;
        this.json = new JSONObject(jsonString);
        if (json.optString("productId").isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (json.optString("type").isEmpty()) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimePurchaseOfferDetails = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.subscriptionOfferDetails = null;
        } else {
            List<SubscriptionOfferDetails> list = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                list.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
            this.subscriptionOfferDetails = list;
        }
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getName() {
        return json.optString("name");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProductDetails && jsonString.equals(((ProductDetails) o).jsonString);
    }

    @Override
    public int hashCode() {
        return jsonString.hashCode();
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + jsonString + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(JSONObject json) {
            this.formattedPrice = json.optString("formattedPrice");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            this.offerToken = json.getString("offerIdToken");
            this.pricingPhases = new PricingPhases(json.getJSONArray("pricingPhases"));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) {
            for (int i = 0; i < phases.length(); i++) {
                JSONObject phase = phases.optJSONObject(i);
                if (phase != null) {
                    pricingPhaseList.add(new PricingPhase(phase));
                }
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String billingPeriod;
        private final String formattedPrice;

        PricingPhase(JSONObject json) {
            this.billingPeriod = json.optString("billingPeriod");
            this.formattedPrice = json.optString("formattedPrice");
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
