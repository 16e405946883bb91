/*
 * On click, adds the SKU of the button's current skuItem to the cart, read at click time.
 */
package com.jd.lib.smallvideo.view.view;

import android.view.View;

final class AddCartClickListener implements View.OnClickListener {
    final SmallVideoBuyBtn button;

    AddCartClickListener(SmallVideoBuyBtn button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.addToCart(button.skuItem.sku);
    }
}
