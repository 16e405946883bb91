// Stand-in for the absent in-house SDK: com.weltetia.common.jump.JumpUtil (navigation by
// destination name). A des of this module's own screens (SCREENS) opens that Activity with the
// params as Intent extras; a screen class not in the build, and every other des (pages of the host
// app), is only recorded. Every jump is kept in getJumpRecords() and logged.
package com.weltetia.common.jump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JumpUtil {

    private static final String TAG = "JumpUtil";

    /** des -> Activity class of this module's screens; any other des is a page of the host app. */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        SCREENS.put("FindLivePreDetail", "com.jd.lib.jdlivelist.apredict.view.activity.LivePredictActivity");
        SCREENS.put("VideoImmersion", "com.jd.lib.videoimmersion.view.activity.VideoImmersionActivity");
        SCREENS.put("VideoPopularList", "com.jd.lib.videolife.view.activity.VideoRankActivity");
        SCREENS.put("VideoLife", "com.jd.lib.videolife.view.activity.VideoLifeActivity");
    }

    /** The stand-in's record of every jump, oldest first; tests may read and clear it. */
    private static final List<JumpRecord> JUMP_RECORDS = Collections.synchronizedList(new ArrayList<JumpRecord>());

    private JumpUtil() {
    }

    public static List<JumpRecord> getJumpRecords() {
        return JUMP_RECORDS;
    }

    /** Opens jump.des with jump.params; jumpType is the caller's number, only recorded. */
    public static void execJump(Context context, JumpEntity jump, int jumpType) {
        if (jump == null) {
            Log.e(TAG, "execJump: no jump");
            return;
        }
        open(context, jump.des, jump.srv, getBundleFromJson(jump.params), jumpType);
    }

    public static void execJumpByDes(String des, Context context, Bundle bundle) {
        open(context, des, null, bundle == null ? new Bundle() : bundle, -1);
    }

    /**
     * The params of a jump as Bundle values: JSON booleans as booleans, everything else as
     * Strings. Takes a Map (JSON object), an org.json JSONObject, or anything whose toString() is a
     * JSON object; null or unparsable input gives an empty Bundle.
     */
    public static Bundle getBundleFromJson(Object json) {
        Bundle bundle = new Bundle();
        if (json == null) {
            return bundle;
        }
        if (json instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) json).entrySet()) {
                put(bundle, String.valueOf(entry.getKey()), entry.getValue());
            }
            return bundle;
        }
        try {
            JSONObject object = json instanceof JSONObject ? (JSONObject) json : new JSONObject(json.toString());
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(bundle, key, object.opt(key));
            }
        } catch (Exception e) {
            Log.e(TAG, "getBundleFromJson: not a JSON object: " + json);
        }
        return bundle;
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value == null || value == JSONObject.NULL) {
            return;
        }
        if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }

    private static void open(Context context, String des, String srv, Bundle extras, int jumpType) {
        String className = des == null ? null : SCREENS.get(des);
        boolean started = false;
        if (className != null && context != null) {
            try {
                Intent intent = new Intent(context, Class.forName(className));
                intent.putExtras(extras);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                started = true;
            } catch (ClassNotFoundException e) {
                Log.i(TAG, "screen not in this build: " + className);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "screen not declared: " + className);
            }
        }
        JumpRecord record = new JumpRecord(des, srv, extras, jumpType, className, started);
        JUMP_RECORDS.add(record);
        Log.i(TAG, record.toString());
    }

    /** One jump: where to, with what, and whether an Activity of this module was started. */
    public static final class JumpRecord {

        public final String des;
        public final String srv;
        public final Bundle extras;
        public final int jumpType;
        /** The Activity class mapped to des, or null for a host-app page. */
        public final String activityClass;
        public final boolean started;

        JumpRecord(String des, String srv, Bundle extras, int jumpType, String activityClass, boolean started) {
            this.des = des;
            this.srv = srv;
            this.extras = extras;
            this.jumpType = jumpType;
            this.activityClass = activityClass;
            this.started = started;
        }

        @Override
        public String toString() {
            return "jump des=" + des + " srv=" + srv + " type=" + jumpType + " extras=" + extras
                    + (started ? " -> started " + activityClass
                    : activityClass != null ? " -> not started " + activityClass : " -> host page (recorded only)");
        }
    }
}
