/*
 * Adds one product to the cart from a live list entry. First CpsUnplGenerateInteractor.getData
 * receives every id passed in, then the cart controller adds a summary built from productId and 1,
 * with an AddToCartListener reporting the outcome.
 */
package com.jd.lib.jdlivelist.actions;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.entity.cart.CartSkuSummary;

public final class AddToCartHelper {

  public static void addToCart(BaseActivity baseActivity, String contentId, String productId, String unionId, String pin, String position,
      int style, String channel) {
    CpsUnplGenerateInteractor.getData(productId, unionId, pin, position, contentId, style, channel);
    // The listener keeps the activity so its result toasts can be posted there.
    ShoppingBaseController.addSingleProductToCart(baseActivity, new CartSkuSummary(productId, 1), false, false, true, new AddToCartListener(baseActivity));
  }
}
