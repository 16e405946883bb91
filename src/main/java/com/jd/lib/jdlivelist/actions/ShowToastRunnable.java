/*
 * Runnable posted by FollowHttpListener that shows its text as a centred toast through the
 * one-argument ToastUtils call, which takes no activity.
 */
package com.jd.lib.jdlivelist.actions;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowToastRunnable implements Runnable {

  final FollowHttpListener owner;
  final String message;

  ShowToastRunnable(FollowHttpListener outerClass, String text) {
    owner = outerClass;
    message = text;
  }

  @Override
  public final void run() {
    ToastUtils.showToastInCenter(message);
  }
}
