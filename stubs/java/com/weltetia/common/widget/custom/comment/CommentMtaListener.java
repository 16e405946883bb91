// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.comment.CommentMtaListener,
// tracking hooks of the comment page keyed by a comment view's tag. The host's comment page calls
// onSend(tag) after sending a comment (so can a test).
package com.weltetia.common.widget.custom.comment;

import java.util.HashMap;
import java.util.Map;

public class CommentMtaListener {

    private static final CommentMtaListener INSTANCE = new CommentMtaListener();

    private final Map<String, MtaListener> listeners = new HashMap<>();

    public static CommentMtaListener getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String tag, MtaListener listener) {
        if (tag != null && listener != null) {
            listeners.put(tag, listener);
        }
    }

    public synchronized void unregister(String tag) {
        listeners.remove(tag);
    }

    public void onSend(String tag) {
        MtaListener listener;
        synchronized (this) {
            listener = listeners.get(tag);
        }
        if (listener != null) {
            listener.send();
        }
    }

    /** Subclassed by the host; the default does nothing. */
    public static class MtaListener {

        public void send() { }
    }
}
