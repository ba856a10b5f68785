/*
 * Stand-in for com.android.billingclient:billing 3.x (not served by Maven Central): told how
 * acknowledging a purchase went.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
