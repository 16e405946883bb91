/*
 * Handles the header response of the live list. It posts a pop-up web view entity and share info,
 * then the list of tabs parsed as TabEntity objects. A failure in the first two does not stop tab
 * parsing. Missing or empty tabs post DATA_EMPTY, and a tab parse failure posts DATA_ERROR.
 * LiveListLoader.loadHead creates this listener, and it writes nothing back into the loader.
 */
package com.jd.lib.jdlivelist.request;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.lib.jdlivelist.model.entity.PopXViewEntity;
import com.jd.lib.jdlivelist.model.entity.ShareInfoEntity;
import com.jd.lib.jdlivelist.model.entity.TabEntity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

final class LiveHeadListener implements HttpGroup.OnAllListener {

    final LiveListLoader owner;
    final Observable observable;

    LiveHeadListener(LiveListLoader loader, Observable observable) {
        this.owner = loader;
        this.observable = observable;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response == null || response.getFastJsonObject() == null) {
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
            return;
        }
        try {
            // Both parses share one try: if the web view parse throws, share info is neither
            // parsed nor posted. Each result is posted without a null check.
            PopXViewEntity xviewEntity = JDJSON.parseObject(response.getFastJsonObject().optString("webView", ""), PopXViewEntity.class);
            observable.postMainThread("showXView", xviewEntity);

            ShareInfoEntity shareInfoEntity = JDJSON.parseObject(response.getFastJsonObject().optString("shareInfo"), ShareInfoEntity.class);
            observable.postMainThread("shareInfo", shareInfoEntity);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        // The tabs are read even if the block above failed.
        JDJSONArray array = response.getFastJsonObject().getJSONArray("list");
        if (array == null || array.size() == 0) {
            observable.postMainThread("error", ReqStatus.DATA_EMPTY);
            return;
        }
        try {
            // The array is serialized back to text and reparsed as typed TabEntity objects. An
            // empty result is treated the same as an empty array.
            List<TabEntity> tabList = JDJSON.parseArray(array.toString(), TabEntity.class);
            if (tabList == null || tabList.size() == 0) {
                observable.postMainThread("error", ReqStatus.DATA_EMPTY);
                return;
            }
            observable.postMainThread("getFXLiveTabs", tabList);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            // A tab parse failure is reported as a data error rather than an empty list.
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
        }
    }

    @Override
    public void onProgress(int downloadSize, int totalSize) {

    }

    @Override
    public void onError(HttpError error) {
        observable.postMainThread("error", ReqStatus.NET_ERROR);
    }

}
