// Stand-in for the absent in-house SDK: com.weltetia.common.XView.XViewEntity (what a server web
// popup shows and how).
package com.weltetia.common.XView;

public class XViewEntity {

    /** The page the popup shows. */
    public String url;
    /** The popup takes all touches over the page. */
    public boolean isIntercepted;
    /** The popup lives in a Fragment (the stand-in ignores it). */
    public boolean isFragment;
    /** The popup has a close button. */
    public boolean needCloseButton;
}
