// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomRefreshStyleObservableManager (app-wide
// observers of the pull-header style). It only keeps the observers: the host's style changes that tell
// them the header text colour do not happen here.
package com.weltetia.common.widget.custom;

import java.util.ArrayList;
import java.util.List;

public class CustomRefreshStyleObservableManager {

    public interface RefreshStyleListener {
        void refreshStyleModel(String loadingHeadColor);
    }

    private static final CustomRefreshStyleObservableManager INSTANCE = new CustomRefreshStyleObservableManager();

    private final List<RefreshStyleListener> listeners = new ArrayList<>();

    public static CustomRefreshStyleObservableManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerObserver(RefreshStyleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterObserver(RefreshStyleListener listener) {
        listeners.remove(listener);
    }
}
