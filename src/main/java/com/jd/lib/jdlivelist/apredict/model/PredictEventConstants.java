package com.jd.lib.jdlivelist.apredict.model;

/**
 * Messages and event types of PredictEvent.
 */
public final class PredictEventConstants {
    /** Message of a loaded preview; "1", "2" and "3" are the server's fixed error codes. */
    public static final String MESSAGE_SUCCESS = "success";
    /** Message of a failed request, which shows the net-fail view. */
    public static final String MESSAGE_FAIL = "fail";
    public static final String LOAD_TYPE = "predict_load";
    /** Followed by the coupon state: "0" received now, "1" received before, "2" sold out. */
    public static final String REMIND_TYPE = "predict_coupon_";
}
