// Stand-in for the absent in-house SDK: com.weltetia.common.XView.XViewCallBackAdapter (callbacks
// of a web popup, all empty by default).
package com.weltetia.common.XView;

public class XViewCallBackAdapter {

    /** The popup has been put on screen. */
    public void onXViewDisplayed() {
    }

    /** The user closed the popup with its close button. */
    public void onCloseButtonClicked() {
    }
}
