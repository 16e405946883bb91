// Stand-in for the absent in-house SDK: com.weltetia.common.cps.CpsUnplGenerateInteractor (CPS/union
// tracking before a product is opened or bought). Nothing is sent: each call is recorded in RECORDS.
package com.weltetia.common.cps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CpsUnplGenerateInteractor {

    /** One entry per getData call: the seven values in call order, the int as text. */
    public static final List<List<String>> RECORDS = Collections.synchronizedList(new ArrayList<List<String>>());

    public static void getData(String skuId, String unionId, String pin, String position, String contentId, int style,
                               String channel) {
        RECORDS.add(Collections.unmodifiableList(Arrays.asList(skuId, unionId, pin, position, contentId, String.valueOf(style), channel)));
    }
}
