/*
 * Runnable posted when the cart request itself fails (onError) that shows the same fixed failure
 * string as a short centred toast; the error response text is not shown.
 */
package com.jd.lib.jdlivelist.actions;

import android.widget.Toast;

import com.jd.lib.jdlivelist.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CartFailToast implements Runnable {

  final AddToCartListener listener;

  CartFailToast(AddToCartListener outer) {
    listener = outer;
  }

  @Override
  public final void run() {
    ToastUtils
        .showToastInCenter(listener.activity, (byte) 1,
            listener.activity.getResources().getString(R.string.video_pw_add_cart_fail), Toast.LENGTH_SHORT);
  }
}
