// Stand-in for the absent in-house SDK: com.weltetia.common.entity.cart.CartResponse, the outcome of an
// add-to-cart request (resultCode/resultMsg of the `addCart` reply; 0 = added).
package com.weltetia.common.entity.cart;

public class CartResponse {

    private final int resultCode;
    private final String resultMsg;

    public CartResponse(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
