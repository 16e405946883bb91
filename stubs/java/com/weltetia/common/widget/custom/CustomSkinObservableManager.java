// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomSkinObservableManager (app-wide skin status
// with observers; the last status is cached, 1 meaning no skin).
package com.weltetia.common.widget.custom;

import java.util.ArrayList;
import java.util.List;

public class CustomSkinObservableManager {

    public interface SkinListener {
        void skinStatus(int status);
    }

    private static final CustomSkinObservableManager INSTANCE = new CustomSkinObservableManager();

    private final List<SkinListener> listeners = new ArrayList<>();
    private int cachedStatus = 1;

    public static CustomSkinObservableManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getCachedStatus() {
        return cachedStatus;
    }

    public synchronized void registerObserver(SkinListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterObserver(SkinListener listener) {
        listeners.remove(listener);
    }

    /**
     * Caches the new skin status and tells every observer.
     */
    public void notifyObservers(int status) {
        List<SkinListener> copy;
        synchronized (this) {
            cachedStatus = status;
            copy = new ArrayList<>(listeners);
        }
        for (SkinListener listener : copy) {
            listener.skinStatus(status);
        }
    }
}
