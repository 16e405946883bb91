// Stand-in for the absent in-house SDK: com.weltetia.jdsdk.mta.JDMtaUtils (click, exposure and
// page-view tracking). Nothing is sent: every event is kept in getRecords() and logged.
package com.weltetia.jdsdk.mta;

import android.app.Activity;
import android.content.Context;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JDMtaUtils {

    /** The stand-in's record of every tracking event, oldest first; tests may read and clear it. */
    private static final List<MtaRecord> RECORDS = Collections.synchronizedList(new ArrayList<MtaRecord>());

    private JDMtaUtils() {
    }

    public static List<MtaRecord> getRecords() {
        return RECORDS;
    }

    public static void onClickWithPageId(Context context, String eventId, String pageName, String eventParam,
                                         String pageId) {
        record(new MtaRecord(MtaRecord.CLICK, eventId, eventParam, pageName, "", pageId));
    }

    public static void onClickWithPageId(Context context, String eventId, String pageName, String eventParam,
                                         String pageParam, String pageId) {
        record(new MtaRecord(MtaRecord.CLICK, eventId, eventParam, pageName, pageParam, pageId));
    }

    /** The last three values are extra fields the callers always leave empty; they are not kept. */
    public static void sendExposureData(Context context, String pageName, String pageId, String pageParam,
                                        String eventId, String eventParam, String extra1, String extra2,
                                        String extra3) {
        record(new MtaRecord(MtaRecord.EXPOSURE, eventId, eventParam, pageName, pageParam, pageId));
    }

    /** page is the page's name, or the page object itself (a Fragment), recorded by class name. */
    public static void sendPagePv(Activity activity, Object page, String pageParam, String pageId,
                                  String shopId) {
        String pageName = page instanceof String || page == null ? (String) page : page.getClass().getSimpleName();
        record(new MtaRecord(MtaRecord.PAGE_VIEW, "", "", pageName, pageParam, pageId));
    }

    static void record(MtaRecord record) {
        RECORDS.add(record);
        Log.i("JDMtaUtils", record.toString());
    }

    /** One tracking event. */
    public static final class MtaRecord {

        public static final String CLICK = "click";
        public static final String EXPOSURE = "exposure";
        public static final String PAGE_VIEW = "pv";

        /** CLICK, EXPOSURE or PAGE_VIEW. */
        public final String type;
        public final String eventId;
        public final String eventParam;
        public final String pageName;
        public final String pageParam;
        public final String pageId;

        MtaRecord(String type, String eventId, String eventParam, String pageName, String pageParam, String pageId) {
            this.type = type;
            this.eventId = eventId;
            this.eventParam = eventParam;
            this.pageName = pageName;
            this.pageParam = pageParam;
            this.pageId = pageId;
        }

        @Override
        public String toString() {
            return type + " event=" + eventId + " param=" + eventParam + " page=" + pageName
                    + " pageParam=" + pageParam + " pageId=" + pageId;
        }
    }
}
