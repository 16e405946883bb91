// Stand-in for the absent in-house JSON library: com.jd.framework.json.JDJSON (static parse
// helpers). Hands on to fastjson (com.alibaba.fastjson).
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JDJSON {

    /** The object in text, or null for null/blank text. */
    public static JDJSONObject parseObject(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new JDJSONObject(object);
    }

    /** The entity in text, or null for null/blank text. */
    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    /** The entities of the array in text, or null for null/blank text. */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
