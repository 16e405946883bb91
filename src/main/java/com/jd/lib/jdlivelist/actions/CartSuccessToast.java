/*
 * Runnable posted for cart result code 0 that shows the server message as a short centred toast,
 * using style byte 2 where the failure toasts use 1.
 */
package com.jd.lib.jdlivelist.actions;

import android.widget.Toast;

import com.weltetia.jdsdk.widget.ToastUtils;

final class CartSuccessToast implements Runnable {

  final AddToCartListener owner;
  final String message;

  CartSuccessToast(AddToCartListener outerClass, String msg) {
    owner = outerClass;
    message = msg;
  }

  @Override
  public final void run() {
    ToastUtils.showToastInCenter(owner.activity, (byte) 2, message , Toast.LENGTH_SHORT);
  }
}
