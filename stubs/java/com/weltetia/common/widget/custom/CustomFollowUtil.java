// Stand-in for the absent in-house SDK author-follow helper com.weltetia.common.widget.custom.CustomFollowUtil.
// changeFollow sends `discoveryFollow` {bid:"4", action "1" follow / "0" unfollow, authorIDList:[id]}
// to Configuration.getCommonNewHost() (as the project's FollowHelper does). A reply with code "0" (or
// no code) is success; anything else, or a failed request, keeps the old state. The result goes, on
// the main thread, first to the caller's callback and then to the observable set by the host.
package com.weltetia.common.widget.custom;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;

public class CustomFollowUtil {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FollowStateChangeObservable observable;

    public void setOnFollowStateChangeObservable(FollowStateChangeObservable observable) {
        this.observable = observable;
    }

    /** Asks the server to set the follow state of authorId to newState (1 follow, 0 unfollow). */
    public void changeFollow(IMyActivity activity, String authorId, final int newState, final int oldState,
                             final FollowStateChangeObservable resultCallback) {
        if (observable != null) {
            observable.click(newState);
        }
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getCommonNewHost());
        setting.setFunctionId("discoveryFollow");
        setting.putJsonParam("bid", "4");
        setting.putJsonParam("action", newState == 1 ? "1" : "0");
        setting.putJsonParam("authorIDList", new JSONArray().put(authorId));
        setting.setEffect(0);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() { }

            @Override
            public void onProgress(int downloadSize, int totalSize) { }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                boolean ok = json != null && "0".equals(json.optString("code", "0"));
                deliver(resultCallback, ok ? newState : oldState, json == null ? "" : json.optString("msg"));
            }

            @Override
            public void onError(HttpError error) {
                HttpResponse response = error == null ? null : error.getHttpResponse();
                JDJSONObject json = response == null ? null : response.getFastJsonObject();
                deliver(resultCallback, oldState, json == null ? "" : json.optString("msg"));
            }
        });
        HttpGroup group = activity == null ? null : activity.getHttpGroupaAsynPool();
        (group != null ? group : new HttpGroup()).add(setting);
    }

    private void deliver(final FollowStateChangeObservable resultCallback, final int state, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.stateChangedWithResult(state, state == 1, msg);
                }
                if (observable != null) {
                    observable.stateChangedWithResult(state, state == 1, msg);
                }
            }
        });
    }

    /** Follow events; the host subclasses it and overrides what it needs. */
    public static class FollowStateChangeObservable {

        /** A follow button was clicked; state is the state asked for (1 follow, 0 unfollow). */
        public void click(int state) { }

        /** The state after the request (unchanged on failure); msg is the server's msg, if any. */
        public void stateChangedWithResult(int state, boolean hasFollowed, String msg) { }
    }
}
