// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.network.toolbox.HttpResponse (the
// server's reply to one HttpSetting).
package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

public class HttpResponse {

    final int statusCode;
    final String body;
    private final JDJSONObject json;

    HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
        JDJSONObject parsed = null;
        try {
            parsed = JDJSON.parseObject(body);
        } catch (RuntimeException e) {
            // not a JSON object: json stays null
        }
        this.json = parsed;
    }

    /** The reply body as a JSON object, or null when the body is not a JSON object. */
    public JDJSONObject getFastJsonObject() {
        return json;
    }

    @Override
    public String toString() {
        return "HttpResponse " + statusCode + ": " + body;
    }
}
