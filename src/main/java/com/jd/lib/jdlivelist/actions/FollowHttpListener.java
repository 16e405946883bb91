/*
 * Handles the reply to a follow request and acts only on errors; the start, progress and end
 * callbacks do nothing. On error it reads code and msg from the response JSON and, for code 140
 * only, posts a ShowToastRunnable through the activity.
 */
package com.jd.lib.jdlivelist.actions;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class FollowHttpListener implements HttpGroup.OnAllListener {

  final BaseActivity activity;

  FollowHttpListener(BaseActivity baseActivity) {
    activity = baseActivity;
  }

  @Override
  public final void onEnd(HttpResponse httpResponse) {

  }

  @Override
  public final void onError(HttpError httpError) {
    // Both keep their defaults (0 and null) when there is no error object, response or JSON, and
    // optInt gives 0 for a missing code, so those cases show nothing.
    int code = 0;
    String errorMsg = null;
    if (null != httpError) {
      HttpResponse mHttpResponse = httpError.getHttpResponse();
      if (mHttpResponse != null &&
          mHttpResponse.getFastJsonObject() != null) {
        code = mHttpResponse.getFastJsonObject().optInt("code");
        errorMsg = mHttpResponse.getFastJsonObject().optString("msg");
      }
    }

    if (code == 140) {
      // A null or empty msg falls back to the built-in text.
      String text = TextUtils.isEmpty(errorMsg) ? "无法继续关注了，每位用户最多关注1000个账号哦~" : errorMsg;
      activity.post(new ShowToastRunnable(this, text));
    }
  }

  @Override
  public final void onProgress(int downloadSize, int totalSize) {

  }

  @Override
  public final void onStart() {
  }
}
