/*
 * Runnable posted for cart result codes other than 0 and 1 that shows the fixed add-to-cart
 * failure string from resources as a short centred toast, ignoring the server message.
 */
package com.jd.lib.jdlivelist.actions;

import android.widget.Toast;

import com.jd.lib.jdlivelist.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CartFailFallbackToast implements Runnable {

  final AddToCartListener listener;

  CartFailFallbackToast(AddToCartListener outer) {
    listener = outer;
  }

  @Override
  public final void run() {
    ToastUtils
        .showToastInCenter(listener.activity, (byte) 1,
            listener.activity.getResources().getString(R.string.video_pw_add_cart_fail), Toast.LENGTH_SHORT);
  }
}
