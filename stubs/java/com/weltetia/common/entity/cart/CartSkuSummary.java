// Stand-in for the absent in-house SDK: com.weltetia.common.entity.cart.CartSkuSummary, one sku and the
// quantity to put into the cart.
package com.weltetia.common.entity.cart;

public class CartSkuSummary {

    private final String skuId;
    private final int num;

    public CartSkuSummary(String skuId, int num) {
        this.skuId = skuId;
        this.num = num;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getNum() {
        return num;
    }
}
