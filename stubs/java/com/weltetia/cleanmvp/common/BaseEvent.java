// Stand-in for the absent in-house SDK: com.weltetia.cleanmvp.common.BaseEvent (EventBus event carrying a type string).
package com.weltetia.cleanmvp.common;

public class BaseEvent {
    private final String type;

    public BaseEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
