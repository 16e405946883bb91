/*
 * Runnable posted for cart result code 1 that shows the server's message as a short centred toast
 * in the listener's activity, with style byte 1.
 */
package com.jd.lib.jdlivelist.actions;

import android.widget.Toast;

import com.weltetia.jdsdk.widget.ToastUtils;

final class CartErrorToast implements Runnable {

  final AddToCartListener owner;
  final String message;

  CartErrorToast(AddToCartListener outerClass, String msg) {
    owner = outerClass;
    message = msg;
  }

  @Override
  public final void run() {
    ToastUtils.showToastInCenter(owner.activity, (byte) 1, message , Toast.LENGTH_SHORT);
  }
}
