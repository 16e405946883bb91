/*
 * A text button that shows, and toggles, whether the user follows one PredictShop. bindData stores
 * the shop and paints it. A click sends a follow or unfollow request for that shop. The reply's
 * isFollow is written back into the same shop object the caller passed in, then, through
 * activity.post, the button is repainted if it still shows that shop.
 */
package com.jd.lib.jdlivelist.apredict.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictShop;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.JDToast;

/**
 * Follow button of a preview shop: "+关注" follows, "已关注" unfollows. The shop's isFollow is
 * set from the reply, so a rebound row keeps the state.
 */
public class PredictFollowShopBtn extends TextView implements View.OnClickListener {
    /**
     * The shop last bound; null until bindData is called, and onClick does nothing while it is
     * null.
     */
    private PredictShop shop;

    public PredictFollowShopBtn(Context context) {
        this(context, null);
    }

    public PredictFollowShopBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(0xffffffff);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 4, padding, padding / 4);
        setOnClickListener(this);
    }

    public final void bindData(PredictShop shop, PredictEntity entity, String source) {
        this.shop = shop;
        refresh();
    }

    void refresh() {
        // Only "1" counts as followed; null or any other value shows "+关注".
        boolean followed = "1".equals(shop.isFollow);
        setText(followed ? "已关注" : "+关注");
        setBackgroundResource(followed ? R.drawable.sv_followed_btn : R.drawable.sv_unfollowed_btn);
    }

    @Override
    public void onClick(View v) {
        if (shop == null) {
            return;
        }
        // Captured so the reply updates the shop this click was for, even if bindData swaps in
        // another shop before the reply arrives.
        final PredictShop target = shop;
        final BaseActivity activity = (BaseActivity) getContext();
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discoveryFollowShop");
        setting.putJsonParam("shopId", target.shopId);
        // The action is the opposite of the current state: "0" when followed, "1" otherwise. The
        // shown text stays as it is until the reply.
        setting.putJsonParam("action", "1".equals(target.isFollow) ? "0" : "1");
        setting.setHost(Configuration.getCommonNewHost());
        setting.setEffect(0);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpResponse response) {
                final JDJSONObject json = response.getFastJsonObject();
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply without isFollow keeps the current value, so the button stays as
                        // it was.
                        target.isFollow = json.optString("isFollow", target.isFollow);
                        // The view may show another shop by now.
                        if (shop == target) {
                            refresh();
                        }
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                // On failure the shop state and the text are left as they were.
                JDToast.makeText(activity, "操作失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int downloadSize, int totalSize) {
            }
        });
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
