// Stand-in for the absent in-house SDK: com.weltetia.common.utils.JsonParser (jump params).
package com.weltetia.common.utils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

public class JsonParser {

    /**
     * The JSON object in a jump's params string, as a JDJSONObject (a Map of String to Object),
     * or null when the text is empty or not a JSON object. JumpUtil.getBundleFromJson takes it.
     */
    public static Object parseParamsJsonFromString(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return JDJSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
