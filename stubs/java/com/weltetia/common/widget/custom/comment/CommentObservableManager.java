// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.comment.CommentObservableManager,
// which tells registered listeners that a comment was added or deleted. The host's comment page calls
// notifyCommentChanged (so can a test).
package com.weltetia.common.widget.custom.comment;

import java.util.ArrayList;
import java.util.List;

public class CommentObservableManager {

    private static final CommentObservableManager MANAGER = new CommentObservableManager();

    private final List<CommentListener> listeners = new ArrayList<>();

    public static CommentObservableManager getManager() {
        return MANAGER;
    }

    public synchronized void registerCommentObserver(CommentListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void deregisterCommentObserver(CommentListener listener) {
        listeners.remove(listener);
    }

    /** isAdd: true for a new comment, false for a deleted one. */
    public void notifyCommentChanged(boolean isAdd, CommentEntity entity) {
        List<CommentListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (CommentListener listener : copy) {
            listener.changeCommentNum(isAdd, entity);
        }
    }

    /** Subclassed by the host; the default does nothing. */
    public static class CommentListener {

        public void changeCommentNum(boolean isAdd, CommentEntity entity) { }
    }
}
