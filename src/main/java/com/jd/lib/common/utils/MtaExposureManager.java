package com.jd.lib.common.utils;

import android.text.TextUtils;

import com.jd.lib.common.expose.ExposeCallback;
import com.weltetia.common.widget.custom.CustomMtaUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the items a list has shown (once per id, in order) and the deepest position reached, for
 * the exposure and scroll-depth reports.
 */
public class MtaExposureManager implements ExposeCallback {
    private final Map<String, String> exposed = new LinkedHashMap<>();
    private int scrollDepth = -1;

    public void recordExpose(String id, String... params) {
        if (id != null && !exposed.containsKey(id)) {
            exposed.put(id, CustomMtaUtil.zuhe((Object[]) params));
        }
    }

    public void add(String id, String... params) {
        recordExpose(id, params);
    }

    @Override
    public void onExposeItem(String id, String vid, String articleId, String authorId) {
        recordExpose(id, vid, articleId, authorId);
    }

    /**
     * Keeps the largest depth given; -1 until one is given.
     */
    public void setScrollDepth(int depth) {
        scrollDepth = Math.max(scrollDepth, depth);
    }

    @Override
    public void onExposePosition(int position) {
        setScrollDepth(position);
    }

    public int getScrollDepth() {
        return scrollDepth;
    }

    public int getMaxScrollDepth() {
        return scrollDepth;
    }

    /**
     * The recorded items joined with "|", "" when there are none.
     */
    public String getExposedIds() {
        return TextUtils.join("|", exposed.values());
    }

    public String getExposureData() {
        return getExposedIds();
    }

    public String getParams() {
        return getExposedIds();
    }
}
