/*
 * Click listener that hides the captured view with GONE, whatever view was actually clicked;
 * PlayerManager uses it to dismiss the content-lost placeholder.
 */
package com.jd.lib.videoimmersion.control;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
    final PlayerManager manager;
    final View view;

    HideViewClickListener(PlayerManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
