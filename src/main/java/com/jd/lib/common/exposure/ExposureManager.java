package com.jd.lib.common.exposure;

import android.text.TextUtils;

import com.weltetia.common.widget.custom.CustomMtaUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the rows seen on screen, once per id, until collectExposure joins them into one
 * tracking string and starts over.
 */
public class ExposureManager {
    private String subPosition = "";
    private String currentId;
    private final Map<String, String> pending = new LinkedHashMap<>();
    private String mtaString = "";

    public void setSubPosition(String subPosition) {
        this.subPosition = subPosition;
    }

    /**
     * Names the row that the next addExposureData belongs to.
     */
    public void addExposureId(String id) {
        currentId = id;
    }

    public void addExposureData(String vid, String articleId, String authorId, String isTop, String biimpr) {
        if (currentId != null && !pending.containsKey(currentId)) {
            pending.put(currentId, CustomMtaUtil.zuhe(vid, articleId, authorId, isTop, biimpr, subPosition));
        }
    }

    public void collectExposure() {
        mtaString = TextUtils.join("|", pending.values());
        pending.clear();
    }

    public String getMtaString() {
        return mtaString;
    }
}
