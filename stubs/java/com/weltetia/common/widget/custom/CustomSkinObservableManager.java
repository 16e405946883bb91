// Stand-in for the absent in-house SDK: com.weltetia.common.widget.custom.CustomSkinObservableManager (app-wide skin status
// with observers). It only keeps the observers: nothing here changes the status, which stays 1 (no skin).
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
}
