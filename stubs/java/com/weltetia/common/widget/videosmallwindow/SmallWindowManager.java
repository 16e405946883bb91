// Stand-in for the absent in-house SDK floating video window
// com.weltetia.common.widget.videosmallwindow.SmallWindowManager. No real overlay window: it keeps the
// player and callbacks from init(), records whether the small window is showing, and calls the
// callbacks on the changes (showSmall -> showAtSmall, onResume -> showAtBig, destory -> onDestory).
package com.weltetia.common.widget.videosmallwindow;

import android.graphics.Point;

import com.weltetia.common.widget.custom.CustomIjkPlayer;

public class SmallWindowManager {

    private static final SmallWindowManager INSTANCE = new SmallWindowManager();

    private CustomIjkPlayer player;
    private boolean initFlag;
    private ISmallWindowManager.IPlayerChange playerChange;
    private ISmallWindowManager.ISizeChanger sizeChanger;
    private boolean smallShowing;
    private Point smallSize;

    public static SmallWindowManager getInstance() {
        return INSTANCE;
    }

    public void init(CustomIjkPlayer player, boolean flag, ISmallWindowManager.IPlayerChange playerChange,
                     ISmallWindowManager.ISizeChanger sizeChanger) {
        this.player = player;
        this.initFlag = flag;
        this.playerChange = playerChange;
        this.sizeChanger = sizeChanger;
    }

    /** True while a player is set. */
    public boolean isNotEmpty() {
        return player != null;
    }

    public boolean isSmallShowing() {
        return smallShowing;
    }

    /** Moves the player to the small window (needs init with a player). */
    public void showSmall() {
        if (player == null || smallShowing) {
            return;
        }
        smallSize = sizeChanger != null ? sizeChanger.getSize() : null;
        smallShowing = true;
        if (playerChange != null) {
            playerChange.showAtSmall();
        }
    }

    /** Back on the page: the small window closes and the player returns to the page. */
    public void onResume() {
        if (!smallShowing) {
            return;
        }
        smallShowing = false;
        if (playerChange != null) {
            playerChange.showAtBig();
        }
    }

    /** Closes the window and forgets the player. */
    public void destory() {
        ISmallWindowManager.IPlayerChange change = playerChange;
        boolean hadPlayer = player != null;
        smallShowing = false;
        smallSize = null;
        player = null;
        playerChange = null;
        sizeChanger = null;
        if (hadPlayer && change != null) {
            change.onDestory();
        }
    }
}
