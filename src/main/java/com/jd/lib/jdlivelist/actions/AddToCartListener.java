/*
 * Turns cart-add results into toasts. Each callback first lets the base listener run, then wraps
 * the message in a small Runnable and posts it through the activity.
 */
package com.jd.lib.jdlivelist.actions;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

public final class AddToCartListener extends  ShoppingBaseController.ShoppingSingleListener
{
    /**
     * Package-visible so the toast runnables can reach the activity they show in.
     */
    final BaseActivity activity;
  
  public AddToCartListener(BaseActivity baseActivity) {
    activity = baseActivity;
  }

  @Override public final void onReady()
  {
    super.onReady();
  }

  @Override public final void onError(String response)
  {
    super.onError(response);
    activity.post(new CartFailToast(this));
  }

  @Override public final void onEnd(CartResponse cartResponse)
  {
    super.onEnd(cartResponse);
    String msg = ShoppingBaseController.getResultMsg(cartResponse);
    // Result code 0 shows the server message as success and 1 shows it as an error. Any other code
    // ignores the message and shows the fixed failure string resource.
    if (cartResponse.getResultCode() == 0) {
      activity.post(new CartSuccessToast(this, msg));
    } else if (cartResponse.getResultCode() == 1) {
      activity.post(new CartErrorToast(this, msg));
    } else {
      activity.post(new CartFailFallbackToast(this));
    }
  }
}
