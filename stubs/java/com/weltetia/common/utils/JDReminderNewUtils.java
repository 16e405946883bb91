// Stand-in for the absent in-house SDK: com.weltetia.common.utils.JDReminderNewUtils (the
// reminder store). Keeps reminders in the SharedPreferences file "jd_reminder_new" of the
// remembered Application, one JSON entry per (business type, id, start time); no alarm is fired.
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.common.auraSetting.AuraGlobalSetting;
import com.weltetia.common.entity.JDReminderNewEntity;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class JDReminderNewUtils {

    private static final String FILE = "jd_reminder_new";

    private JDReminderNewUtils() {
    }

    private static SharedPreferences prefs() {
        return AuraGlobalSetting.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String key(String businessType, String id, long startTime) {
        return businessType + "|" + id + "|" + startTime;
    }

    /** Stores the reminder (replacing an equal one); false for a reminder without type or id. */
    public static synchronized boolean setReminder(JDReminderNewEntity reminder) {
        if (reminder == null || TextUtils.isEmpty(reminder.getBusinessType())
                || TextUtils.isEmpty(reminder.getIdentificationId())) {
            return false;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("businessType", reminder.getBusinessType());
            json.put("businessName", reminder.getBusinessName());
            json.put("identificationId", reminder.getIdentificationId());
            json.put("title", reminder.getTitle());
            json.put("startTime", reminder.getStartTime());
            json.put("jump", reminder.getJump());
            return prefs().edit()
                    .putString(key(reminder.getBusinessType(), reminder.getIdentificationId(), reminder.getStartTime()),
                            json.toString())
                    .commit();
        } catch (Exception e) {
            Log.e("JDReminderNewUtils", "setReminder: " + e);
            return false;
        }
    }

    /** Removes the reminder; true once it is gone (also when there was none). */
    public static synchronized boolean cancelReminder(String businessType, String id, long startTime) {
        return prefs().edit().remove(key(businessType, id, startTime)).commit();
    }

    /** The reminders of that business type whose start time is at or after startTimeFrom. */
    public static synchronized List<JDReminderNewEntity> getAllRemindersByBusinessTypeAndTime(String businessType,
                                                                                          long startTimeFrom) {
        List<JDReminderNewEntity> result = new ArrayList<>();
        for (Object value : prefs().getAll().values()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(value));
                long startTime = json.getLong("startTime");
                if (TextUtils.equals(businessType, json.optString("businessType")) && startTime >= startTimeFrom) {
                    result.add(new JDReminderNewEntity.ReminderBuilder(
                            json.optString("businessType"),
                            json.optString("businessName"),
                            json.optString("identificationId"),
                            json.optString("title"),
                            startTime,
                            json.optString("jump")).build());
                }
            } catch (Exception e) {
                Log.e("JDReminderNewUtils", "bad entry: " + value);
            }
        }
        return result;
    }
}
