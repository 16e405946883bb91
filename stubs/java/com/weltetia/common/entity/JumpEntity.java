// Stand-in for the absent in-house SDK: com.weltetia.common.entity.JumpEntity (a navigation
// target as the server sends it: des = destination name, srv = tracking value, params = JSON
// object as a string). Opened by JumpUtil.execJump.
package com.weltetia.common.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class JumpEntity implements Serializable {

    public String des;
    public String srv;
    public String params;

    public String getSrv() {
        return srv;
    }

    /** Adds (or replaces) one value in the params JSON; params that are not a JSON object are replaced. */
    public void addParam(String key, boolean value) {
        JSONObject json;
        try {
            json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
        } catch (Exception e) {
            json = new JSONObject();
        }
        try {
            json.put(key, value);
        } catch (Exception ignored) {
            // only a null key can fail here
        }
        params = json.toString();
    }

    /** {"des":..,"srv":..,"params":..} with params kept as a string; absent fields are left out. */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("des", des);
            json.put("srv", srv);
            json.put("params", params);
        } catch (Exception ignored) {
            // keys are constant
        }
        return json.toString();
    }
}
