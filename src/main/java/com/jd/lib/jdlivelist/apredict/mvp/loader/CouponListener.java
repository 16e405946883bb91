/*
 * Receives the reply to a coupon request from PredictLoader.receiveCoupon and turns it into a
 * coupon state event for the page, or into a failure toast. The coupon id is held by the listener,
 * so the posted event names the coupon that changed.
 */
package com.jd.lib.jdlivelist.apredict.mvp.loader;

import android.widget.Toast;

import com.jd.lib.jdlivelist.apredict.model.PredictEventConstants;
import com.jd.lib.jdlivelist.apredict.model.event.PredictEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.JDToast;

/**
 * The reply's state "0" (received now), "1" (received before) or "2" (sold out) becomes the event
 * type REMIND_TYPE + state. Any other reply changes nothing and shows a toast.
 */
final class CouponListener implements HttpGroup.OnAllListener {
    /**
     * Owner of the request: it supplies the activity for the toast and the post path for events.
     */
    final PredictLoader loader;
    final String couponId;

    CouponListener(PredictLoader loader, String couponId) {
        this.loader = loader;
        this.couponId = couponId;
    }

    @Override
    public void onEnd(HttpResponse response) {
        String state = response.getFastJsonObject().optString("state");
        // For example state "1" posts the type REMIND_TYPE + "1" with this coupon id. An empty or
        // unknown state falls through to the same toast as a network error.
        if ("0".equals(state) || "1".equals(state) || "2".equals(state)) {
            loader.post(new PredictEvent(PredictEventConstants.REMIND_TYPE + state, couponId, null, null));
        } else {
            onError(null);
        }
    }

    @Override
    public void onError(HttpError error) {
        JDToast.makeText(loader.activity, "领取失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int downloadSize, int totalSize) {
    }
}
