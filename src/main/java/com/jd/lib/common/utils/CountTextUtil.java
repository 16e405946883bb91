/*
 * Picks a count label: a zero or negative count shows defaultText, and a positive count shows
 * countStr, or the number itself when countStr is empty (count 5 with "" shows "5").
 */
package com.jd.lib.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 计数文字：大于 0 时显示计数文字(为空时显示数字)，否则显示默认文字
 */
public final class CountTextUtil {

    public static void setCountText(TextView tv, int count, String countStr, String defaultText) {
        if (tv != null) {
            tv.setText(count <= 0 ? defaultText : TextUtils.isEmpty(countStr) ? String.valueOf(count) : countStr);
        }
    }
}
