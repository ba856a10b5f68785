/*
 * Stand-in for com.android.billingclient:billing 3.x (not to be had here): told how
 * connecting to the billing service went.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
