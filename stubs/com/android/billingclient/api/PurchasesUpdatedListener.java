/*
 * Stand-in for com.android.billingclient:billing 3.x (not to be had here): told how a
 * purchase flow ended.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
