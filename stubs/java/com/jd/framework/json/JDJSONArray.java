// Stand-in for the absent in-house JSON library: com.jd.framework.json.JDJSONArray (a JSON array).
// Extends fastjson's JSONArray; object elements are handed out as JDJSONObject.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class JDJSONArray extends JSONArray {

    public JDJSONArray(List<Object> list) {
        super(list);
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        JDJSONObject object = JDJSONObject.toObject(get(index));
        if (object != null) {
            set(index, object);
        }
        return object;
    }

    /** The element as text; objects and arrays give their JSON text. */
    @Override
    public String getString(int index) {
        Object value = get(index);
        return value == null ? null : JDJSONObject.toText(value);
    }

    @SuppressWarnings("unchecked")
    static JDJSONArray toArray(Object value) {
        if (value instanceof JDJSONArray) {
            return (JDJSONArray) value;
        }
        if (value instanceof List) {
            return new JDJSONArray((List<Object>) value);
        }
        if (value instanceof String) {
            JSONArray array = JSON.parseArray((String) value);
            return array == null ? null : new JDJSONArray(array);
        }
        return null;
    }
}
