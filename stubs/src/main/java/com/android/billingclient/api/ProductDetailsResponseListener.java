// Stand-in for Play Billing's com.android.billingclient.api.ProductDetailsResponseListener (the billing library is not served here).
package com.android.billingclient.api;

import java.util.List;

/** Result of BillingClient.queryProductDetailsAsync. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
