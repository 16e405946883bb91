/*
 * Text helpers for list display: two count formatters that switch to a one-decimal 万 unit at
 * 10000, a colour parser with a fixed fallback, and a six-character truncation with an optional
 * ellipsis.
 */
package com.jd.lib.jdlivelist.actions;

import android.graphics.Color;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

import java.util.Locale;

public final class TextFormatUtils {

  /**
   * 1000 -> 1000 <br> 10000 -> 1万 <br> 80000 -> 8万 <br> 81000 -> 8.1万 <br> 81000 -> 8.1万
   */
  public static String formatCount(long count) {
    String countString;
    // Negative counts show as "0"; below 10000 the plain number is shown, so 1000 gives "1000".
    if (count < 0) {
      countString = "0";
    } else if (count < 10000.0) {
      countString = String.valueOf(count);
    } else {
      // Locale.US keeps the decimal separator a dot so the trimming below works. For example,
      // 81000 gives 8.1, 80000 gives 8.0, and 99999 rounds to 10.0.
      String value = String.format(Locale.US, "%.1f", count / 10000.0);
      String result;
      if (value.indexOf(".") > 0) {
        // Strips trailing zeros, then a trailing dot: 8.0 becomes 8 and 10.0 becomes 10, while the
        // 0 in 10 stays because it is not at the end once the dot is reached.
        result = value.replaceAll("0+?$", "")//去掉多余的0
            .replaceAll("[.]$", "");//最后一位是.则去掉
      } else {
        result = value;
      }
      countString = result + "万";
    }
    return countString;
  }

  /**
   * 1000 -> 1000 <br> 10000 -> 1万 <br> 80000 -> 8万 <br> 81000 -> 8.1万 <br> 81000 -> 8.1万 <br>
   * 9999001 -> 999.9万+ <br>
   */
  public static String formatCountFromString(String countStr) {
    long count = 0;
    try {
      // Any unparseable string, including null, leaves count at 0 and so gives "0".
      count = Long.parseLong(countStr);
    } catch (NumberFormatException e) {
      if (Log.D) {
        e.printStackTrace();
      }
    }
    String countString;
    if (count <= 0) {
      countString = "0";
    } else if (count < 10000.0) {
      countString = String.valueOf(count);
    } else if (count <= 9999000) {
      String value = String.format("%.1f", count / 10000.0);
      String result;
      if (value.indexOf(".") > 0) {
        result = value.replaceAll("0+?$", "")//去掉多余的0
            .replaceAll("[.]$", "");//最后一位是.则去掉
      } else {
        result = value;
      }
      countString = result + "万";
    } else {
      countString = "999.9万+";
    }
    return countString;
  }

  public static int parseColorOrDefault(String colorString) {
    // Returned when the string is null, empty or rejected by Color.parseColor.
    int defColor = -5197648;
    int parsedColor = defColor;
    if (!TextUtils.isEmpty(colorString)) {
      try {
        parsedColor = Color.parseColor(colorString);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return parsedColor;
  }

  public static String ellipsize(String text, boolean needEllipsis) {
    String ellipsis = "";
    if (needEllipsis) {
      ellipsis = "…";
    }

    if (!TextUtils.isEmpty(text)) {
      // Keeps at most six chars: "abcdefgh" gives "abcdef…" with needEllipsis and "abcdef" without
      // it. Six or fewer pass unchanged, and null becomes empty.
      int max = 6;
      if (text.length() > max) {
        text = text.substring(0, max) + ellipsis;
      }
    } else {
      text = "";
    }
    return text;
  }
}
