/*
 * Routes menu taps by row position to the popup's listener, then closes the popup.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    private final MenuPopupWindow popup;

    MenuItemClickListener(MenuPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the row order built by MenuPopupWindow: 0 is the cart row and 1 is the
        // report row, which exists only when reporting is enabled. Any other position does nothing
        // and leaves the popup open.
        switch(position) {
            case 0:
                if(popup.listener != null) {
                    popup.listener.onCartClick(view.getContext());
                }
                // The popup is dismissed even when no listener is set.
                popup.dismiss();
                break;
            case 1:
                if(popup.listener != null) {
                    popup.listener.onReportClick(view.getContext());
                }
                popup.dismiss();
                break;
        }
    }
}
