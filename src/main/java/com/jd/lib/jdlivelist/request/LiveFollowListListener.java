/*
 * Turns one page of the followed-authors response into list rows and posts them through the
 * observable on the main thread. LiveListLoader.loadTabSimple attaches this listener. The listener
 * writes the offset and the status of the page's last entry back into that loader, and the next
 * non-refresh request sends both values. Unlike the other list listeners, it does not return early
 * on an empty list: it still posts whatever rows it gathered and then sends a separate "noMore"
 * event.
 */
package com.jd.lib.jdlivelist.request;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdlivelist.model.entity.AuthorEntity;
import com.jd.lib.jdlivelist.view.goodproduct.follow.AuthorFollowView;
import com.jd.lib.jdlivelist.view.goodproduct.follow.AuthorLivesView;
import com.jd.lib.jdlivelist.view.goodproduct.follow.EmptyAuthorView;
import com.jd.lib.jdlivelist.view.goodproduct.item.LiveEmptyItem;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

final class LiveFollowListListener implements HttpGroup.OnAllListener {

    final LiveListLoader owner;
    final Observable observable;
    final boolean refresh;
    BaseActivity activity;

    LiveFollowListListener(LiveListLoader loader, Observable observable, boolean refresh, BaseActivity activity) {
        this.owner = loader;
        this.observable = observable;
        this.refresh = refresh;
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int downloadSize, int totalSize) {

    }

    @Override
    public void onError(HttpError error) {
        observable.postMainThread("error", ReqStatus.NET_ERROR);
    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response == null || response.getFastJsonObject() == null) {
            observable.postMainThread("error", ReqStatus.DATA_ERROR);
            return;
        }
        // The offset is saved before the list is inspected, so an empty page still updates it.
        owner.offset = response.getFastJsonObject().optString("offset");
        boolean noMore = true;
        List<Object> data = new ArrayList<>();

        // When the flag is absent it defaults to "0". On a refresh, this places a LiveEmptyItem
        // built from the current login state at the top, so a refresh can have rows even when the
        // list is empty.
        String hasFollowed = response.getFastJsonObject().optString("hasFollowed", "0");
        if (refresh && "0".equals(hasFollowed)) {
            data.add(new LiveEmptyItem().setData(LoginUserBase.hasLogin()));
        }

        final JDJSONArray array = response.getFastJsonObject().getJSONArray("list");
        // A missing or empty list marks the end of paging. Any leading empty item is still
        // delivered below.
        if (array == null || array.size() == 0) {
            noMore = true;
        } else {
            noMore = false;
            int size = array.size();
            for (int i = 0; i < size; i++) {
                // Each entry has its own try, so a failing entry is logged and dropped while the
                // remaining entries are still read.
                try {
                    JDJSONObject object = array.getJSONObject(i);
                    if (object == null) {
                        continue;
                    }

                    int status = object.optInt("status");
                    // Status 104 and status 105 each add a row. Status 103 adds a row only when
                    // the parsed author has at least one live entry. Other statuses add none.
                    switch (status) {
                        case 104: {
                            data.add(new AuthorFollowView(activity).setData(JDJSON.parseObject(object.toString(), AuthorEntity.class)));
                            break;
                        }
                        case 103: {
                            AuthorEntity entity = JDJSON.parseObject(object.toString(), AuthorEntity.class);
                            if (entity != null && entity.lives != null && entity.lives.size() > 0) {
                                data.add(new AuthorLivesView(activity).setData(entity));
                            }
                            break;
                        }
                        case 105: {
                            data.add(new EmptyAuthorView().setData(null));
                        }
                        break;
                        default:
                            break;
                    }
                    // The last element's status is recorded even when it produced no row. A null
                    // last element is skipped by the continue, so the previous lastStatus is kept.
                    if (i == size - 1) {
                        owner.lastStatus = object.optInt("status");
                    }
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A refresh with no rows at all reports DATA_EMPTY instead of posting an empty refresh. A
        // load-more posts its rows even when there are none.
        if (refresh) {
            if (data.isEmpty()) {
                observable.postMainThread("error", ReqStatus.DATA_EMPTY);
            } else {
                observable.postMainThread("refresh", data);
            }
        } else {
            observable.postMainThread("loadMore", data);
        }

        // This is sent after the rows, so the observer receives the page first and then learns
        // that paging is over. For an empty refresh it follows the DATA_EMPTY error.
        if (noMore) {
            observable.postMainThread("noMore", null);
        }
    }
}
