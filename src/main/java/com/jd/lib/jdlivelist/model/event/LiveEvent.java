/*
 * Event carrying a message string that is passed unchanged to BaseEvent.
 */
package com.jd.lib.jdlivelist.model.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class LiveEvent extends BaseEvent {
    public LiveEvent(String msg) {
        super(msg);
    }
}
