// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.comment.CommentMtaListener,
// tracking hooks of the comment page keyed by a comment view's tag. It only keeps them: the host's
// comment page, which calls a tag's listener after sending a comment, is absent.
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

    /** Subclassed by the host; the default does nothing. */
    public static class MtaListener {

        public void send() { }
    }
}
