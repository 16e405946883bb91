// Stand-in for the absent in-house SDK: com.weltetia.common.auraSetting.AuraGlobalSetting
// (host application set-up). Remembers the Application for the other SDK stand-ins and starts
// Fresco; the stand-in ships no native libraries, so SoLoader always runs in test mode.
package com.weltetia.common.auraSetting;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

public final class AuraGlobalSetting {

    private static volatile Application application;

    private AuraGlobalSetting() {
    }

    public static void initJdMallBaseApplication(Application app) {
        application = app;
        SoLoader.setInTestMode();
        Fresco.initialize(app);
    }

    /**
     * The Application given to initJdMallBaseApplication; before that, the process's current
     * Application (android.app.ActivityThread.currentApplication()), or null if there is none.
     */
    public static Application getApplication() {
        Application app = application;
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                app = null;
            }
        }
        return app;
    }
}
