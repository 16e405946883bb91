/*
 * Checks whether the trimmed price parses as a double; any failure, including a null price,
 * returns true.
 */
package com.jd.lib.common.utils;

/**
 * 价格工具
 */
public final class PriceUtil {

    /** 价格不是数字(如"暂无报价")时为 true */
    public static boolean isNonNumeric(String price) {
        try {
            Double.parseDouble(price.trim());
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }
}
