package com.jd.lib.jdlivelist.apredict.model.utils;

import android.text.format.DateUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.actions.TextFormatUtils;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text formats and image helpers of the preview page.
 */
public final class PredictFormatUtils {

    /** 0 for a portrait live, 2 otherwise; set on each load and sent with goods clicks. */
    public static int liveType;

    /**
     * "129" -> "¥129.00". An empty, unparsable, zero or negative price gives "暂无报价".
     */
    public static String formatPrice(String price) {
        try {
            BigDecimal value = new BigDecimal(price.trim());
            if (value.signum() > 0) {
                return "¥" + value.setScale(2, RoundingMode.HALF_UP).toPlainString();
            }
        } catch (Exception e) {
            // null or not a number
        }
        return "暂无报价";
    }

    public static String formatCount(long count) {
        return TextFormatUtils.formatCount(count);
    }

    /**
     * 65 minutes -> "1小时5分钟", 2 hours -> "2小时", 5 minutes -> "5分钟"; less than a minute
     * counts as "1分钟".
     */
    public static String formatDuration(long millis) {
        long minutes = Math.max(1, millis / DateUtils.MINUTE_IN_MILLIS);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
    }

    /**
     * The start time by the local clock: "今天 20:00 开播", "明天 09:30 开播" or
     * "06月20日 20:00 开播"; "" when there is no time.
     */
    public static String formatTime(long time) {
        if (time <= 0) {
            return "";
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        String date = day.format(new Date(time));
        long now = System.currentTimeMillis();
        String prefix;
        if (date.equals(day.format(new Date(now)))) {
            prefix = "今天";
        } else if (date.equals(day.format(new Date(now + DateUtils.DAY_IN_MILLIS)))) {
            prefix = "明天";
        } else {
            prefix = new SimpleDateFormat("MM月dd日").format(new Date(time));
        }
        return prefix + " " + new SimpleDateFormat("HH:mm").format(new Date(time)) + " 开播";
    }

    /** null -> "", anything else its text. */
    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static void displayAuthorPic(String url, SimpleDraweeView view) {
        displayImage(url, view);
    }

    /** An author head: round, gray while loading. */
    public static void displayImage(String url, SimpleDraweeView view) {
        JDImageUtils.displayImage(url, view, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(200)));
    }
}
