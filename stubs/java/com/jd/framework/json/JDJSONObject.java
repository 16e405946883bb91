// Stand-in for the absent in-house JSON library: com.jd.framework.json.JDJSONObject (a JSON object
// with org.json-style opt* readers). Extends fastjson's JSONObject; nested objects and arrays are
// handed out as JDJSONObject / JDJSONArray.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;
import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super(true);
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    @Override
    public JDJSONArray getJSONArray(String key) {
        JDJSONArray array = JDJSONArray.toArray(get(key));
        if (array != null) {
            put(key, array);
        }
        return array;
    }

    /** The value as text ("" when absent); objects and arrays give their JSON text. */
    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : toText(value);
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    /** The value as an int; defaultValue when absent or not a number. */
    public int optInt(String key, int defaultValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    static String toText(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        return value instanceof Map || value instanceof List ? JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect) : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    static JDJSONObject toObject(Object value) {
        if (value instanceof JDJSONObject) {
            return (JDJSONObject) value;
        }
        if (value instanceof Map) {
            return new JDJSONObject((Map<String, Object>) value);
        }
        if (value instanceof String) {
            return JDJSON.parseObject((String) value);
        }
        return null;
    }
}
