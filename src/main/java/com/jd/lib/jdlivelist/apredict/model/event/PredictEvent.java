package com.jd.lib.jdlivelist.apredict.model.event;

import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.weltetia.cleanmvp.common.BaseEvent;

/**
 * A preview load result (type PredictEventConstants.LOAD_TYPE) or a coupon state change (type
 * PredictEventConstants.REMIND_TYPE + state).
 */
public final class PredictEvent extends BaseEvent {
    public final String id;
    public final PredictEntity entity;
    private final String message;

    public PredictEvent(String type, String id, String message, PredictEntity entity) {
        super(type);
        this.id = id;
        this.message = message;
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }
}
