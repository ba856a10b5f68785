/*
 * Stand-in for com.android.billingclient:billing 3.x (not to be had here): receives the
 * products a query found.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
