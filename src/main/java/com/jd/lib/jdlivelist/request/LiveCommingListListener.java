/*
 * Turns one page of the upcoming-list response into list rows and posts them through the
 * observable on the main thread. LiveCommingListLoader queues the request with this listener, and
 * this listener writes the returned offset back into that loader so the next non-refresh request
 * continues from it. The refresh flag, fixed when the request is made, decides whether rows are
 * posted as "refresh" or "loadMore" and whether an empty list reports DATA_EMPTY or NOMORE.
 */
package com.jd.lib.jdlivelist.request;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.view.goodproduct.upcoming.TabItemView;
import com.jd.lib.jdlivelist.view.goodproduct.upcoming.TabTitleView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

final class LiveCommingListListener implements HttpGroup.OnAllListener {

    final LiveCommingListLoader owner;
    final Observable observable;
    final boolean refresh;
    BaseActivity activity;


    LiveCommingListListener(LiveCommingListLoader loader, Observable observable, boolean refresh, BaseActivity activity) {
        this.owner = loader;
        this.observable = observable;
        this.refresh = refresh;
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response == null || response.getFastJsonObject() == null) {
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
            return;
        }
        // The offset is stored before the list is checked, so it is updated even when the page
        // turns out to be empty.
        owner.offset = response.getFastJsonObject().optString("offset");
        final JDJSONArray array = response.getFastJsonObject().getJSONArray("list");
        if (array == null || array.size() == 0) {
            // On a refresh, an empty list means there is nothing to show. On a later page, it
            // means the end has been reached.
            observable.postMainThread("error", refresh ? ReqStatus.DATA_EMPTY : ReqStatus.NOMORE);
            return;
        }

        int size = array.size();
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each element is parsed inside its own try, so one malformed entry is logged and
            // skipped without losing the rest of the page.
            try {
                JDJSONObject object = array.getJSONObject(i);
                if (object == null) {
                    continue;
                }
                int status = object.optInt("status");
                // Only status 0 and status 102 produce rows. Any other status, or a 102 entry with
                // an empty title, adds nothing, so data can end up empty.
                switch (status) {
                    case 0:
                        data.add(new TabItemView(activity)
                                .create(JDJSON.parseObject(object.toString(), LiveItemEntity.class)));
                        break;
                    case 102:
                        String title = object.optString("title");
                        if (!TextUtils.isEmpty(title)) {
                            data.add(new TabTitleView().create(title));
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }

        // The rows are posted even when data is empty, unlike the early return for an empty array.
        // The event name tells the observer whether to replace the list or append to it.
        if (refresh) {
            observable.postMainThread("refresh", data);
        } else {
            observable.postMainThread("loadMore", data);
        }
    }

    @Override
    public void onError(HttpError error) {
        // Any network failure is reported as NET_ERROR, and nothing is retried here.
        observable.postMainThread("error", ReqStatus.NET_ERROR);
    }

    @Override
    public void onProgress(int downloadSize, int totalSize) {

    }

    @Override
    public void onStart() {

    }
}
