/*
 * Describes a jump target whose params JSON string is parsed lazily into a key-value map on the
 * first call to any map accessor. After that first parse the map is the only source. Later edits
 * to params are not read again, and putParamsValue writes only to the map, never back into params.
 */
package com.jd.lib.videolife.model;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class VideoLifeTabJump {
    public String srv;
    public String des;
    public String params;  // JSON对象字符串

    /**
     * Null until parserParams runs, and non-null from then on, even when params is null or parses
     * to no object.
     */
    private HashMap<String, String> paramKeyValueMaps = null;

    /**
     * Returns the live map, so changes the caller makes to it show up in later getParamsValue
     * calls.
     */
    public HashMap<String, String> getParamMap() {
        parserParams();
        return paramKeyValueMaps;
    }

    public String getParamsValue(String key) {
        parserParams();
        return paramKeyValueMaps.get(key);
    }

    /**
     * Runs only once, because the null check on the map turns later calls into no-ops. Each key's
     * value is stored as optString gives it; for example, {"tab":"x"} gives tab -> x.
     */
    private void parserParams() {
        if (paramKeyValueMaps == null) {
            paramKeyValueMaps = new HashMap<>();
            if (params != null) {
                JDJSONObject obj = JDJSON.parseObject(params);
                Iterator<String> keys = obj != null ? obj.keySet().iterator() : null;
                while (keys != null && keys.hasNext()) {
                    String key = keys.next();
                    String valueStr = obj.optString(key);
                    paramKeyValueMaps.put(key, valueStr);
                }
            }
        }
    }

    /**
     * Parses first so the map exists and keeps the entries from params; a key that is already
     * present is overwritten.
     */
    public void putParamsValue(String key, String value) {
        parserParams();
        paramKeyValueMaps.put(key, value);
    }

}
