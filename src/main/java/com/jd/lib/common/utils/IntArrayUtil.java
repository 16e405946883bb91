package com.jd.lib.common.utils;

/**
 * int[] helpers.
 */
public final class IntArrayUtil {

    /**
     * The smallest value, Integer.MAX_VALUE for a null or empty array.
     */
    public static int getMin(int[] values) {
        int min = Integer.MAX_VALUE;
        if (values != null) {
            for (int value : values) {
                min = Math.min(min, value);
            }
        }
        return min;
    }
}
