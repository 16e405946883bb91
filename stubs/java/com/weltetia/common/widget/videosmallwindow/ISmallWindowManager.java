// Stand-in for the absent in-house SDK: com.weltetia.common.widget.videosmallwindow.ISmallWindowManager,
// the callbacks of the floating small video window (see SmallWindowManager).
package com.weltetia.common.widget.videosmallwindow;

import android.graphics.Point;

public interface ISmallWindowManager {

    /** Moves of the player between the page (big) and the small window. */
    interface IPlayerChange {

        void showAtBig();

        void showAtSmall();

        void onPause();

        void onDestory();

        void onSmallClick();
    }

    /** Size of the small window in px. */
    interface ISizeChanger {

        Point getSize();
    }
}
