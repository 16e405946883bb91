/*
 * Receives the reply to the preview request from PredictLoader.load and posts one LOAD_TYPE event
 * per reply or error. The event carries the live id, a message code and, on success, the parsed
 * preview. The message is first decided from the code alone, then overridden when the code is "0".
 */
package com.jd.lib.jdlivelist.apredict.mvp.loader;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdlivelist.apredict.model.PredictEventConstants;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.jd.lib.jdlivelist.apredict.model.event.PredictEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Maps the preview reply to a message: code "0" with data is MESSAGE_SUCCESS, code "0" without
 * usable data is "1", the fixed codes "1", "2" and "3" stay as they are (an error reply carries
 * them too), and anything else, or no reply, is MESSAGE_FAIL.
 */
final class PredictListener implements HttpGroup.OnAllListener {
    final PredictLoader loader;
    final String liveId;

    PredictListener(PredictLoader loader, String liveId) {
        this.loader = loader;
        this.liveId = liveId;
    }

    @Override
    public void onEnd(HttpResponse response) {
        JDJSONObject json = response.getFastJsonObject();
        // Starts from the fixed-code mapping; only a reply with code "0" goes on to parsing.
        String message = message(json);
        PredictEntity entity = null;
        if ("0".equals(json.optString("code"))) {
            // Set before parsing, so null data or a parse exception leaves "1" rather than
            // MESSAGE_FAIL.
            message = "1";
            try {
                JDJSONObject data = JDJSON.parseObject(json.getString("data"));
                if (data != null) {
                    // parse reads the floors array from this object and removes it.
                    entity = PredictLoader.parse(data);
                    message = PredictEventConstants.MESSAGE_SUCCESS;
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        loader.post(new PredictEvent(PredictEventConstants.LOAD_TYPE, liveId, message, entity));
    }

    @Override
    public void onError(HttpError error) {
        // An error whose body still carries a code keeps it, so a "2" body posts "2". With no
        // error object or no response the message is MESSAGE_FAIL.
        HttpResponse response = error == null ? null : error.getHttpResponse();
        loader.post(new PredictEvent(PredictEventConstants.LOAD_TYPE, liveId,
                message(response == null ? null : response.getFastJsonObject()), null));
    }

    private static String message(JDJSONObject json) {
        String code = json == null ? null : json.optString("code");
        if ("1".equals(code) || "2".equals(code) || "3".equals(code)) {
            return code;
        }
        return PredictEventConstants.MESSAGE_FAIL;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int downloadSize, int totalSize) {
    }
}
