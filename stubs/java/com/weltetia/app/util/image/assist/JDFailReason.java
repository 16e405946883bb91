// Stand-in for the absent in-house SDK: com.weltetia.app.util.image.assist.JDFailReason (why an
// image load failed). Carries the loader's Throwable.
package com.weltetia.app.util.image.assist;

public class JDFailReason {

    private final Throwable cause;

    public JDFailReason(Throwable cause) {
        this.cause = cause;
    }
}
