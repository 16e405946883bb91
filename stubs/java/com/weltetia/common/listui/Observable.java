// Stand-in for the absent in-house SDK: com.weltetia.common.listui.Observable (a small named-event bus: actions subscribed
// under a name are called with the payload on the main thread).
package com.weltetia.common.listui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Observable {

    public interface Action<T> {
        void call(T t);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<Action>> actions = new HashMap<>();

    public synchronized Observable subscribe(String name, Action action) {
        List<Action> list = actions.get(name);
        if (list == null) {
            list = new ArrayList<>();
            actions.put(name, list);
        }
        list.add(action);
        return this;
    }

    /**
     * Calls every action subscribed under name with payload, later, on the main thread. Names
     * without subscribers are ignored.
     */
    public void postMainThread(final String name, final Object payload) {
        handler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                List<Action> list;
                synchronized (Observable.this) {
                    List<Action> current = actions.get(name);
                    list = current == null ? null : new ArrayList<>(current);
                }
                if (list != null) {
                    for (Action action : list) {
                        action.call(payload);
                    }
                }
            }
        });
    }

    /**
     * Drops every subscription and every event not yet delivered.
     */
    public synchronized void clear() {
        actions.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
