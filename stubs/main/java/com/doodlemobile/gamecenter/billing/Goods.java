/*
 * Stand-in for the billing SDK's goods: an item sold under a store SKU.
 */
package com.doodlemobile.gamecenter.billing;

public abstract class Goods {
    private final String mSku;

    public Goods(String sku) {
        mSku = sku;
    }

    public abstract void onPurchaseSuccess();
}
