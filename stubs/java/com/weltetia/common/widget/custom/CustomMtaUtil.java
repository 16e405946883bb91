// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomMtaUtil (builds
// tracking parameter strings). zuhe ("combine") joins the values with "_", null as "".
package com.weltetia.common.widget.custom;

public final class CustomMtaUtil {

    private CustomMtaUtil() {
    }

    public static String zuhe(Object... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append('_');
                }
                sb.append(values[i] == null ? "" : String.valueOf(values[i]));
            }
        }
        return sb.toString();
    }

    /** first + separator + second + separator + index. */
    public static String zuheWithFu(String separator, String first, String second, int index) {
        return (first == null ? "" : first) + separator + (second == null ? "" : second) + separator + index;
    }
}
