/*
 * Stand-in for com.android.billingclient:billing 3.x (not to be had here): told how
 * acknowledging a purchase went.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
