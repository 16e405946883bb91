// Stand-in for the absent in-house SDK channel follow button com.weltetia.common.widget.custom.CustomChannelFollowView.
// A text button showing "关注" or "已关注". A click sends `channelFollow` {channelId, action "1" follow /
// "0" unfollow} to Configuration.getPortalHost(); a reply {code:"0", isFollow:"1"/"0"} sets the shown
// state, anything else keeps it. Starts as "关注" (there is no state query).
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class CustomChannelFollowView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String channelId;
    private boolean followed;
    private boolean requesting;

    public CustomChannelFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFollow();
            }
        });
        showState();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
        this.followed = false;
        showState();
    }

    private void changeFollow() {
        if (requesting || TextUtils.isEmpty(channelId)) {
            return;
        }
        requesting = true;
        final String requestedFor = channelId;
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("channelFollow");
        setting.setHost(Configuration.getPortalHost());
        setting.putJsonParam("channelId", channelId);
        setting.putJsonParam("action", followed ? "0" : "1");
        setting.setEffect(0);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() { }

            @Override
            public void onProgress(int downloadSize, int totalSize) { }

            @Override
            public void onEnd(HttpResponse response) {
                JDJSONObject json = response.getFastJsonObject();
                final boolean ok = json != null && "0".equals(json.optString("code"));
                final boolean isFollow = ok && "1".equals(json.optString("isFollow"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        requesting = false;
                        if (ok && TextUtils.equals(requestedFor, channelId)) {
                            followed = isFollow;
                            showState();
                        }
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        requesting = false;
                    }
                });
            }
        });
        httpGroup().add(setting);
    }

    private void showState() {
        setText(followed ? "已关注" : "关注");
    }

    /** The hosting activity's request pool, or a new one when the context has no host activity. */
    private HttpGroup httpGroup() {
        for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof IMyActivity) {
                HttpGroup group = ((IMyActivity) context).getHttpGroupaAsynPool();
                return group != null ? group : new HttpGroup();
            }
        }
        return new HttpGroup();
    }
}
