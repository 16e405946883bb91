/*
 * Marker view type for the video life tab presenter; it adds nothing to IBaseUI.
 */
package com.jd.lib.videolife.presenter;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface VideoLifeTabView extends IBaseUI {

}
