/*
 * Toggles the list row's corner tag view while its image loads. The view is hidden from the start
 * of loading and after a failure, and shown only on success, so a tag never shows blank.
 */
package com.jd.lib.jdlivelist.view.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class LiveListImageListener implements JDImageLoadingListener {
    final LiveListAdapter adapter;

    LiveListImageListener(LiveListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        view.setVisibility(View.INVISIBLE);   //没有显示图片前，view也要隐藏。
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        //加载失败情况下，显示图片和view都要隐藏掉。
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap paramBitmap) {
        //加载成功后，显示图片和view也要显示。
        view.setVisibility(View.VISIBLE);
    }
}
