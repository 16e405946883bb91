// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomRefreshStyleObservableManager (app-wide
// observers of the pull-header style, told the header text colour).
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

    /**
     * Tells every observer the new header colour ("#rrggbb", or empty for the default).
     */
    public void notifyObservers(String loadingHeadColor) {
        List<RefreshStyleListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (RefreshStyleListener listener : copy) {
            listener.refreshStyleModel(loadingHeadColor);
        }
    }
}
