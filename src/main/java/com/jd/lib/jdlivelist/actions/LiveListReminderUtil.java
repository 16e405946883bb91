/*
 * Keeps an in-memory map from live item id to whether it has a reminder, backed by the reminder
 * database for one business type. loadReminders fills the map from the database, and isReminded
 * answers from the map. setReminder and cancelReminder write to the database and then update the
 * map, and destroy empties it. One shared instance comes from getInstance.
 */
package com.jd.lib.jdlivelist.actions;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.weltetia.common.entity.JDReminderNewEntity;
import com.weltetia.common.utils.JDReminderNewUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveListReminderUtil {

  private LiveListReminderUtil() {
  }

  /**
   * Holder idiom: the instance is created when InstanceHolder is first loaded on the first call,
   * and class initialization makes that creation happen once.
   */
  public static final LiveListReminderUtil getInstance() {
    return InstanceHolder.instance;
  }

  private static final class InstanceHolder {

    private static final LiveListReminderUtil instance = new LiveListReminderUtil();
  }

  // mapping id with state
  private ConcurrentHashMap<String, Boolean> reminderMap = new ConcurrentHashMap<>();

  /**
   * 初始化,查询DB，加载所有预约信息
   */
  public synchronized void loadReminders() {
    // Clearing first drops entries from any earlier load, set or cancel, so the map reflects only
    // the rows just read.
    reminderMap.clear();
    // The window starts one day back.
    List<JDReminderNewEntity> reminders =
        JDReminderNewUtils.getAllRemindersByBusinessTypeAndTime("JDLIVE", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
    for (JDReminderNewEntity reminder : reminders) {
      // Only ids returned by the query get true here; other ids are added later by isReminded as
      // false.
      reminderMap.put(reminder.getIdentificationId(), true);
    }
    if (Log.D) {
      Log.d("HHH", "LiveListReminderUtil --> DB init(), size: " + reminderMap.size());
    }
  }

  /**
   * 判断当前数据，是否已经预约过
   */
  public boolean isReminded(String id) {
    // A null or empty id gives false and is not stored. An unseen id is stored as false so later
    // lookups hit the map: a new id X returns false and leaves X mapped to false.
    boolean ret = false;
    if (!TextUtils.isEmpty(id)) {
      if (reminderMap.containsKey(id)) {
        ret = reminderMap.get(id);
      } else {
        putReminder(id, false);
      }
    }
    return ret;
  }

  /**
   * 预约
   */
  public boolean setReminder(LiveItemEntity item) {
    JDReminderNewEntity.ReminderBuilder reminderBuilder = new JDReminderNewEntity.ReminderBuilder(
        "JDLIVE",
        "星河直播",
        item.id,
        item.title,
        item.publishTime,
        item.getJumpString());
    boolean ret = JDReminderNewUtils.setReminder(reminderBuilder.build());
    // The map changes only if the database write reports success, so a failed set leaves the
    // previous state.
    if (ret) {
      putReminder(item.id, true);
    }
    return ret;
  }

  /**
   * 取消预约
   */
  public boolean cancelReminder(LiveItemEntity item) {
    boolean ret = JDReminderNewUtils.cancelReminder("JDLIVE", item.id, item.publishTime);
    // On success the id is marked false; on failure it is marked true, treating it as still
    // reminded.
    if (ret) {
      putReminder(item.id, false);
    } else {
      putReminder(item.id, true);
    }
    return ret;
  }

  private void putReminder(String id, boolean reminded) {
    reminderMap.put(id, reminded);
  }

  public void destroy() {
    if (reminderMap != null) {
      reminderMap.clear();
      if (Log.D) {
        Log.d("HHH", "LiveListReminderUtil --> destroy.");
      }
    }
  }
}
