/*
 * Receives the result of the tab icon load started by TabIconLayout.setTabContent and switches the
 * layout between icon mode and text mode by writing its iconView, labelView and textOnly fields
 * directly. The label text is kept here because setTabContent cleared it before the load began.
 */
package com.jd.lib.jdlivelist.view.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class TabIconLoadingListener implements JDImageLoadingListener {
    final TabIconLayout layout;
    final String text;

    TabIconLoadingListener(TabIconLayout layout, String txt) {
        this.layout = layout;
        this.text = txt;
    }

    /**
     * Nothing changes when loading starts, so the label stays empty and the icon visible until a
     * result arrives.
     */
    @Override
    public final void onLoadingStarted(String url, View v) {
        
    }

    @Override
    public final void onLoadingFailed(String url, View v, JDFailReason failReason) {
        // Failure and cancel both fall back to the text label, so the tab is text-only.
        this.layout.iconView.setVisibility(View.GONE);
        this.layout.labelView.setText(this.text);
        this.layout.textOnly = true;
    }

    @Override
    public final void onLoadingComplete(String url, View v, Bitmap loadedBitmap) {
        // Icon mode: the icon is shown with an empty label, and this is the only place where
        // textOnly becomes false.
        this.layout.iconView.setVisibility(View.VISIBLE);
        this.layout.labelView.setText("");
        this.layout.textOnly = false;
    }

    @Override
    public final void onLoadingCancelled(String url, View v) {
        // Same fallback as a failed load: the label text comes back and the icon is hidden.
        this.layout.iconView.setVisibility(View.GONE);
        this.layout.labelView.setText(this.text);
        this.layout.textOnly = true;
    }
}
