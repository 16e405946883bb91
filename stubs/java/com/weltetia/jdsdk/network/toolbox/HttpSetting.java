// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.network.toolbox.HttpSetting (one API
// request: function id, JSON params, host and listener). HttpGroup.add sends it.
package com.weltetia.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HttpSetting {

    String functionId;
    String host;
    final JSONObject params = new JSONObject(true);
    Object listener;
    /** How often the request is tried when the connection fails (IO error); at least once. */
    int attempts = 2;
    /** Kept as given: 1 = the caller wants a loading effect while the request runs. */
    int effect;
    /** Kept as given; every request is sent as POST (see HttpGroup). */
    boolean post;
    /** Kept as given; replies are always parsed with fastjson. */
    boolean useFastJsonParser;

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /** "host:port" (or a full "http://host:port" base). */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Adds one parameter to the JSON body. org.json values (JSONArray/JSONObject) are taken by
     * their JSON text.
     */
    public void putJsonParam(String key, Object value) {
        if (value != null && value.getClass().getName().startsWith("org.json.")) {
            value = JSON.parse(value.toString());
        }
        params.put(key, value);
    }

    public void setListener(HttpGroup.OnAllListener listener) {
        this.listener = listener;
    }

    public void setListener(HttpGroup.OnCommonNewListener listener) {
        this.listener = listener;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }
}
