/*
 * Stand-in for com.android.billingclient:billing 3.x (not to be had here): a billing
 * service that answers unpaid. It connects, lists the products asked for, holds no purchase (so an
 * acknowledgement finds none), and every purchase flow ends without one. Listeners are called back
 * on the main looper, as the service would.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult result = result(BillingResponseCode.OK, "");
        mainHandler.post(() -> listener.onBillingSetupFinished(result));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params,
                                     final SkuDetailsResponseListener listener) {
        final List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            skuDetailsList.add(new SkuDetails(sku, params.getSkuType()));
        }
        final BillingResult result = result(BillingResponseCode.OK, "");
        mainHandler.post(() -> listener.onSkuDetailsResponse(result, skuDetailsList));
    }

    /**
     * Always empty; the library returns the purchases the user holds of that type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = result(BillingResponseCode.ITEM_NOT_OWNED,
                "No purchase holds token " + params.getPurchaseToken());
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * Shows no purchase screen: returns OK, then posts USER_CANCELED with a null list to the
     * listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult ended = result(BillingResponseCode.USER_CANCELED,
                "Purchase flow ended without a purchase");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(ended, null));
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder()
                .setResponseCode(responseCode)
                .setDebugMessage(debugMessage)
                .build();
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without a listener or enablePendingPurchases(); the library's build() throws
         * IllegalArgumentException if either is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
