/*
 * Turns the reply to a favorite request into a result code, posts a StoreResultToast with that
 * code to the activity, and then clears FavoriteHelper.requesting. An operate of 1 maps to the add
 * codes and any other value maps to the cancel codes. Nothing is posted when the callback is null,
 * but the flag is still cleared.
 */
package com.jd.lib.common.store;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class StoreResponseListener implements HttpGroup.OnAllListener {

    final StoreRequest request;

    StoreResponseListener(StoreRequest request) {
        this.request = request;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A failed cancel reports the cancel failure, a failed add the add failure.
        int failCode = 1 != request.operate ? StoreResultToast.CANCEL_FOND_FAIL : StoreResultToast.FOND_FAIL;

        if (httpResponse != null && httpResponse.getFastJsonObject() != null) {
            JDJSONObject jdJsonObject = httpResponse.getFastJsonObject();
            // A missing code defaults to 1, so a reply without one counts as a failure.
            int code = jdJsonObject.optInt("code", 1);//响应码
            int subCode = jdJsonObject.optInt("subCode");//子响应码
            String countStr = jdJsonObject.optString("storeCountStr");

            // Worked example: code 0, subCode 1 and operate 1 post FOND_SUCCESS with storeCountStr
            // as the count, and the same reply with operate 2 posts CANCEL_FOND_SUCCESS.
            if (code == 0) {
                if (subCode == 1) {
                    if (1 != request.operate) {
                        if (request.callback != null) {
                            request.activity.post(new StoreResultToast(StoreResultToast.CANCEL_FOND_SUCCESS, request.activity, request.callback, countStr));
                        }
                    } else {
                        if (request.callback != null) {
                            request.activity.post(new StoreResultToast(StoreResultToast.FOND_SUCCESS, request.activity, request.callback, countStr));
                        }
                    }
                } else if (subCode == 2) {
                    // subCode 2 is acted on only for operate 1, where it posts FOND_REPEAT, and
                    // for any other operate nothing is posted.
                    if (1 == request.operate) {
                        if (request.callback != null) {
                            request.activity.post(new StoreResultToast(StoreResultToast.FOND_REPEAT, request.activity, request.callback, countStr));
                        }
                    }
                } else {
                    // Any other subCode reports failure with a count of "0", the same as a nonzero
                    // code or a missing JSON body below.
                    if (request.callback != null) {
                        request.activity.post(new StoreResultToast(failCode, request.activity, request.callback, "0"));
                    }
                }
            } else {
                if (request.callback != null) {
                    request.activity.post(new StoreResultToast(failCode, request.activity, request.callback, "0"));
                }
            }
        } else {
            if (request.callback != null) {
                request.activity.post(new StoreResultToast(failCode, request.activity, request.callback, "0"));
            }
        }
        // The flag is cleared on every outcome here, so the next favorite request is accepted even
        // before the activity resumes.
        FavoriteHelper.requesting = false;
    }

    @Override
    public void onError(HttpError httpError) {
        // A transport error maps the same way as a failed reply: cancel failure unless operate is
        // 1, and the count is "0".
        if (1 != request.operate) {
            if (request.callback != null) {
                request.activity.post(new StoreResultToast(StoreResultToast.CANCEL_FOND_FAIL, request.activity, request.callback, "0"));
            }
        } else {
            if (request.callback != null) {
                request.activity.post(new StoreResultToast(StoreResultToast.FOND_FAIL, request.activity, request.callback, "0"));
            }
        }
        FavoriteHelper.requesting = false;
    }

    @Override
    public void onProgress(int downloadSize, int totalSize) {

    }

    @Override
    public void onStart() {

    }

}
