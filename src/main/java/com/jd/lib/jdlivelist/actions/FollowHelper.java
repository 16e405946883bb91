/*
 * Follows one author. For a logged-in user the callback runs at once and then the follow request
 * is sent. Otherwise the login helper receives a LoginFollowRunnable that, when run, does the same
 * steps plus posting a follow-tab refresh event. The request is queued on the activity's async
 * pool, and its reply goes to FollowHttpListener.
 */
package com.jd.lib.jdlivelist.actions;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;

public final class FollowHelper {

  public static void follow(BaseActivity baseActivity, final String authorId, FollowCallback followCallback) {
    if (LoginUserBase.hasLogin()) {
      // The callback runs before the request is even sent and is never told the request's result.
      followCallback.onFollow();
      sendFollowRequest(baseActivity, authorId);
    } else {
      LoginUserHelper.getInstance().executeLoginRunnable(baseActivity, new LoginFollowRunnable(followCallback, baseActivity, authorId), 2);
    }
  }

  /**
   * Package-private so LoginFollowRunnable can send the same request after login.
   */
  static void sendFollowRequest(BaseActivity baseActivity, String authorId) {
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setHost(Configuration.getCommonNewHost());
    httpSetting.setFunctionId("discoveryFollow");
    httpSetting.putJsonParam("bid", "4");
    httpSetting.putJsonParam("action", "1");

    // The author id goes in as the only element of an array. JSONArray.put(int, Object) declares
    // JSONException, which is printed only when Log.E is on.
    JSONArray jsonArray = new JSONArray();
    try {
      jsonArray.put(0, authorId);
    } catch (Exception e) {
      if (Log.E) {
        e.printStackTrace();
      }
    }
    httpSetting.putJsonParam("authorIDList", jsonArray);
    httpSetting.setEffect(0);
    httpSetting.setListener(new FollowHttpListener(baseActivity));
    baseActivity.getHttpGroupaAsynPool().add(httpSetting);
  }

  public interface FollowCallback {

    void onFollow();
  }
}
