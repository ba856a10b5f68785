/*
 * Stand-in for com.android.billingclient:billing 3.x (not to be had here): which
 * product a purchase flow is for. Every flow here ends without a purchase, so the product is
 * taken and dropped.
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
