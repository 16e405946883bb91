/*
 * Builds a popup menu with a cart row and, when reportEnable is set, a report row. Row taps go
 * through MenuItemClickListener to an optional MenuActionListener.
 */
package com.jd.lib.videoimmersion.view.widget;

import android.content.Context;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.common.widget.popupwindow.ListPopupWindowMoudle;

import java.util.ArrayList;
import java.util.List;

public final class MenuPopupWindow extends JDPopupWindow {

    public interface MenuActionListener {
        void onCartClick(Context context);
        void onReportClick(Context context);
    }

    /**
     * MenuItemClickListener reads this on each tap. It may be null, and then a tap only closes the
     * popup.
     */
    MenuActionListener listener;

    public MenuPopupWindow(Context context, boolean reportEnable) {

        super(context);

        List<ListPopupWindowMoudle> data = new ArrayList<>();
        // The cart count is read once here, so it stays fixed for the life of this window.
        data.add(new ListPopupWindowMoudle(context.getResources().getDrawable(R.drawable.ic_popwin_cart), "我的购物车", true, ShoppingBaseController.getProductCount()));
        if(reportEnable) {
            data.add(new ListPopupWindowMoudle(context.getResources().getDrawable(R.drawable.ic_popwin_report), "举报", false, 0));
        }
        addContent(data, new MenuItemClickListener(this));
    }

    public final void setListener(MenuActionListener listener) {
        this.listener = listener;
    }
}
