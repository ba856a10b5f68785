/*
 * Stand-in for com.android.billingclient:billing 3.x (not to be had here): a product
 * on sale, known by its SKU and type.
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    @Override
    public String toString() {
        return "SkuDetails: sku=" + sku + ", type=" + type;
    }
}
