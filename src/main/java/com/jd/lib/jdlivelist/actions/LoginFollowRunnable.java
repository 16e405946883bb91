/*
 * Runnable that FollowHelper hands to the login helper for a user who is not logged in. When run,
 * it calls the follow callback if one was given, then posts a LiveEvent asking the follow tab to
 * refresh on the default EventBus. Last, it sends the follow request for the saved author.
 */
package com.jd.lib.jdlivelist.actions;

import com.weltetia.common.BaseActivity;

import de.greenrobot.event.EventBus;

import com.jd.lib.jdlivelist.model.event.LiveEvent;

final class LoginFollowRunnable implements Runnable {

  final FollowHelper.FollowCallback callback;
  final BaseActivity activity;
  final String authorId;

  LoginFollowRunnable(
      FollowHelper.FollowCallback callback, BaseActivity activity, String authorId) {
    this.callback = callback;
    this.activity = activity;
    this.authorId = authorId;
  }

  @Override
  public final void run() {
    if (callback != null) {
      callback.onFollow();
    }
    EventBus.getDefault().post(new LiveEvent("FAXIAN_LIVE_LIST_REFRESHFOLLOWTAB"));
    FollowHelper.sendFollowRequest(activity, authorId);
  }
}
