/*
 * Handles the "showXView" event of the live list: given a non-empty url that PopXViewRecorder
 * still allows, it creates an intercepting pop-up XView with a close button over the window's
 * content root and starts it. A null entity, an empty url, an exceeded show count or a missing
 * content root each end the call without a pop-up.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.jdlivelist.model.entity.PopXViewEntity;
import com.jd.lib.jdlivelist.view.util.PopXViewRecorder;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewHelper;
import com.weltetia.common.listui.Observable;
import com.weltetia.corelib.utils.Log;
import android.text.TextUtils;

final class PopXViewAction implements Observable.Action<PopXViewEntity> {
    private final FaxianLiveListActivity activity;

    PopXViewAction(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(PopXViewEntity xViewEntity) {
        if (xViewEntity == null) {
            return;
        }

        String url = xViewEntity.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // showTimes is the limit checked against past displays of this url, which
        // FaxianLiveXViewCallback records once the pop-up is shown.
        if (!PopXViewRecorder.canShow(url, xViewEntity.showTimes)) {
            if (Log.I) {
                Log.i("HHH_FaxianLiveListActivity", "showPopXView 已超过展示次数.");
            }
            return;
        }

        XViewEntity entity = new XViewEntity();
        entity.url = url;
        entity.isIntercepted = true;
        entity.isFragment = false;
        entity.needCloseButton = true;

        FaxianLiveXViewCallback xViewCallback = new FaxianLiveXViewCallback(activity, url);

        //添加到Window的内容根视图上
        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null || !(root instanceof ViewGroup)) {
            if (Log.E) {
                Log.e("HHH_FaxianLiveListActivity", "showPopXView error.");
            }
            return;
        }

        // The result is stored on the activity so its onResume and onStop reach the pop-up; a null
        // result leaves nothing to start.
        activity.xView = XViewHelper.createXView(activity,
                (ViewGroup) root,
                activity.getClass().getSimpleName(),
                entity,
                xViewCallback);

        if (activity.xView != null) {
            activity.xView.startXView();
            if (Log.I) {
                Log.i("HHH_FaxianLiveListActivity", "startXView...");
            }
        }
    }
}
