/*
 * Builds and sends the paged short video list request for one fragment. loadData assembles a POST
 * request from fixed values, the common parameters, the page number and offset, and the page
 * parameters on page 1. It then queues the request on the activity's async HTTP pool with a
 * ShortVideoListListener that routes the answer back to the fragment. firstLoad is shared with
 * ShortVideoSuccessTask, which clears it after the first successful answer so later requests use
 * effect 0.
 */
package com.jd.lib.videolife.presenter;

import android.text.TextUtils;

import com.jd.lib.videolife.view.fragment.ShortVideoListFragment;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ShortVideoListPresenter extends BasePresenter<ShortVideoListView> {
    /**
     * Guards loadData and is the target of the posted success and failure tasks.
     */
    final ShortVideoListFragment fragment;
    // 短視頻列表就上的频道类型
    public int channelType;

    /**
     * Cleared by ShortVideoSuccessTask on the first successful answer; while it is true, requests
     * are sent with effect 1.
     */
    boolean firstLoad = true;

    // 公共参数
    private HashMap<String, String> commonParams;
    private HashMap<String, String> pageParams;

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onSuspend() {

    }

    /**
     * Either map may be null, and loadData then skips it.
     */
    public ShortVideoListPresenter(ShortVideoListFragment fragment, int channelType, HashMap<String, String> commonParams, HashMap<String, String> pageParams) {
        this.fragment = fragment;
        this.channelType = channelType;
        this.commonParams = commonParams;
        this.pageParams = pageParams;
    }

    /**
     * Does nothing once the fragment or its activity is gone. page is the page number;
     * pageParams are added only for page 1, as in showPageOne.
     */
    public final void loadData(int page, String offSet) {
        // thisActivity supplies the HTTP pool, so without it no request can be queued.
        if (fragment == null || fragment.thisActivity == null) {
            return;
        }
        Log.d("shortVideoList",
                "loadData page:" + page + " offSet:" + offSet);
        HttpSetting localHttpSetting = new HttpSetting();
        localHttpSetting.setFunctionId("discVideoIndex");
        // 视频列表
        localHttpSetting.putJsonParam("inter", 1);
        if (commonParams != null) {
            addParams(localHttpSetting, commonParams);
        }
        localHttpSetting.putJsonParam("offSet", offSet);
        localHttpSetting.putJsonParam("page", page);
        // Page parameters go only with the first page; a request for page 3 carries inter, the
        // common values, offSet and page, but no page parameters.
        if (page == 1 && pageParams != null) {
            addParams(localHttpSetting, pageParams);
        }
        if (commonParams != null) {
            addParams(localHttpSetting, commonParams);
        }
        localHttpSetting.setHost(Configuration.getPortalHost());
        // Effect is 1 until a successful answer clears firstLoad, then 0 for every later request.
        localHttpSetting.setEffect(firstLoad ? 1 : 0);
        localHttpSetting.setPost(true);
        localHttpSetting.setHost(Configuration.getPortalHost());
        // Each request gets its own listener holding this presenter, so its posted tasks reach
        // fragment.
        localHttpSetting.setListener(new ShortVideoListListener(this));
        // Asynchronous: the result arrives later through ShortVideoListListener, not as a return
        // value.
        fragment.thisActivity.getHttpGroupaAsynPool().add(localHttpSetting);
    }

    /**
     * Copies each entry whose key and value are both non-empty into the request; TextUtils.isEmpty
     * counts null as empty, so {a=1, b=""} adds only a.
     */
    private static void addParams(HttpSetting localHttpSetting, HashMap<String, String> paramHashMap) {
        Iterator<Map.Entry<String, String>> iterator = paramHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                localHttpSetting.putJsonParam(key, value);
            }
        }
    }

}
