// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.mta.MtaManager (collects exposures and
// sends them as one event). add() collects values under a key (duplicates once);
// sendExposureData() turns a key's values, joined with ",", into one exposure event recorded in
// JDMtaUtils.getRecords() (page name = the key) and empties that key. Nothing is sent.
package com.weltetia.jdsdk.mta;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MtaManager {

    private static final MtaManager INSTANCE = new MtaManager();

    private final Map<String, Set<String>> pending = new HashMap<>();

    public static MtaManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String key, String value) {
        Set<String> values = pending.get(key);
        if (values == null) {
            values = new LinkedHashSet<>();
            pending.put(key, values);
        }
        values.add(value);
    }

    /** Argument order as the callers use it: (context, eventId, key of add(), pageParam, pageId, extra). */
    public synchronized void sendExposureData(Context context, String eventId, String key, String pageParam,
                                              String pageId, String extra) {
        Set<String> values = pending.remove(key);
        String eventParam = values == null ? "" : TextUtils.join(",", values);
        JDMtaUtils.record(new JDMtaUtils.MtaRecord(JDMtaUtils.MtaRecord.EXPOSURE, eventId, eventParam, key,
                pageParam, pageId));
    }
}
