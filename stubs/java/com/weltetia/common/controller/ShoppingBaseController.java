// Stand-in for the absent in-house SDK cart controller com.weltetia.common.controller.ShoppingBaseController.
// addSingleProductToCart sends `addCart` {sku, num} to Configuration.getPortalHost() and hands the reply's
// {resultCode, resultMsg} to the listener as a CartResponse (onError with a message when the request
// fails). Listener calls come from the request's background thread. getProductCount() is the number of
// items this process added successfully.
package com.weltetia.common.controller;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class ShoppingBaseController {

    private static int productCount;

    /** The three flags are options of the real cart API; the stand-in ignores them. */
    public static void addSingleProductToCart(IMyActivity activity, final CartSkuSummary summary, boolean flag1,
                                              boolean flag2, boolean flag3, final ShoppingSingleListener listener) {
        if (listener != null) {
            listener.onReady();
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("addCart");
        setting.setHost(Configuration.getPortalHost());
        setting.putJsonParam("sku", summary.getSkuId());
        setting.putJsonParam("num", summary.getNum());
        setting.setEffect(0);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() { }

            @Override
            public void onProgress(int downloadSize, int totalSize) { }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                if (json == null) {
                    onError(null);
                    return;
                }
                CartResponse cartResponse = new CartResponse(json.optInt("resultCode", -1), json.optString("resultMsg"));
                if (cartResponse.getResultCode() == 0) {
                    addProducts(summary.getNum());
                }
                if (listener != null) {
                    listener.onEnd(cartResponse);
                }
            }

            @Override
            public void onError(HttpError error) {
                if (listener != null) {
                    listener.onError(error == null ? "addCart: no reply" : error.toString());
                }
            }
        });
        HttpGroup group = activity == null ? null : activity.getHttpGroupaAsynPool();
        (group != null ? group : new HttpGroup()).add(setting);
    }

    public static synchronized int getProductCount() {
        return productCount;
    }

    public static String getResultMsg(CartResponse response) {
        return response == null ? null : response.getResultMsg();
    }

    private static synchronized void addProducts(int num) {
        productCount += num;
    }

    /** Cart request callbacks; the host subclasses it. */
    public static class ShoppingSingleListener {

        public void onReady() { }

        public void onEnd(CartResponse response) { }

        public void onError(String message) { }
    }
}
