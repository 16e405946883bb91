/*
 * Converts one page of the tab-list response into typed list rows and posts them on the main
 * thread as "refresh" or "loadMore". LiveListLoader.loadTab attaches this listener, and the
 * listener shares that loader's state. It writes the offset and the last entry's status for the
 * next page. On the first non-empty page it records the AB value and the exposure flag. It also
 * tracks lastFloorType, so item rows know whether a gallery came before them on the same page.
 * Each entry's status chooses its row type, and entries that fail to parse or fail their size
 * checks are dropped without affecting the rest.
 */
package com.jd.lib.jdlivelist.request;

import android.graphics.Color;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.LiveItemEntity;
import com.jd.lib.jdlivelist.model.entity.LoopGalleryEntity;
import com.jd.lib.jdlivelist.model.entity.RecommendedEntity;
import com.jd.lib.jdlivelist.view.goodproduct.DividerView;
import com.jd.lib.jdlivelist.view.goodproduct.GoodProductListItem;
import com.jd.lib.jdlivelist.view.goodproduct.LiveItemListItem;
import com.jd.lib.jdlivelist.view.goodproduct.LiveReplayItemView;
import com.jd.lib.jdlivelist.view.goodproduct.LoopGalleryListItem;
import com.jd.lib.jdlivelist.view.goodproduct.PredictListItem;
import com.jd.lib.jdlivelist.view.goodproduct.RecommendedView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

final class LiveTabListListener implements HttpGroup.OnAllListener {

    final LiveListLoader owner;
    final Observable observable;
    final boolean refresh;
    /**
     * A tabType of 1 enables the gallery and recommended rows and selects the Live_List names for
     * the exposure event.
     */
    int tabType;
    BaseActivity activity;
    String type;
    String tabId;
    String tabName;

    LiveTabListListener(LiveListLoader loader, Observable observable, boolean refresh, int tabType,
                        BaseActivity activity, String type, String tabId, String tabName) {
        this.owner = loader;
        this.observable = observable;
        this.refresh = refresh;
        this.tabType = tabType;
        this.activity = activity;
        this.type = type;
        this.tabId = tabId;
        this.tabName = tabName;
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
        // The offset is stored before the empty check, so it changes even when the page has no
        // entries.
        owner.offset = response.getFastJsonObject().optString("offset");

        List<Object> data = new ArrayList<>();
        final JDJSONArray array = response.getFastJsonObject().getJSONArray("list");
        if (array == null || array.size() == 0) {
            // An empty list means no data on a refresh, but no more pages on a load-more. Neither
            // case posts any rows.
            observable.postMainThread("error", refresh ? ReqStatus.DATA_EMPTY : ReqStatus.NOMORE);
            return;
        }

        // exposure is reported only once per loader
        if (!owner.mtaReported) {
            // This runs only on the first non-empty page handled by a loader. For example, with
            // abTestValue 3 and tabType 2 the event is Live_DiscoverListExpo with parameter "1"
            // and category Live_DiscoverList.
            owner.abTestValue = response.getFastJsonObject().optInt("abTestValue");
            owner.mtaReported = true;
            String pageName = (tabType == 1) ? "Live_ListExpo" : "Live_DiscoverListExpo";
            String param = owner.abTestValue == 0 ? "0" : "1";
            String categoryName = (tabType == 1) ? "Live_List" : "Live_DiscoverList";
            JDMtaUtils.onClickWithPageId(activity, pageName, "SHVPFinderListViewController", param, categoryName);
        }

        // Reset for each page, so an item row is marked only by a gallery that appeared earlier on
        // the same page. Rows before the gallery receive 0.
        owner.lastFloorType = 0;

        int size = array.size();
        for (int i = 0; i < size; i++) {
            try {
                JDJSONObject object = array.getJSONObject(i);
                if (object == null) {
                    continue;
                }
                int status = object.optInt("status");
                switch (status) {
                    case 1:
                    // Status 1 and status 3 share the item row, which captures lastFloorType as it
                    // stands when the row is built.
                    case 3: {
                        data.add(new LiveItemListItem(activity, tabType, type, tabName, owner.lastFloorType)
                                .setData(JDJSON.parseObject(object.toString(), LiveItemEntity.class)));
                        break;
                    }
                    case 20: {
                        data.add(new LiveReplayItemView(activity)
                                .setData(JDJSON.parseObject(object.toString(), LiveItemEntity.class)));
                        break;
                    }
                    // The whole items array becomes one PredictListItem. An empty array still adds
                    // a row; only a missing array is skipped.
                    case 99: {
                        JDJSONArray items = object.getJSONArray("items");
                        if (items != null) {
                            data.add(new PredictListItem(activity, tabType, type, tabId, tabName)
                                    .setData(JDJSON.parseArray(items.toString(), LiveItemEntity.class)));
                        }
                        break;
                    }
                    case 100: {
                        // The divider takes no data from the entry. Its drawables and colour are
                        // fixed.
                        DividerView divider = new DividerView();
                        divider.setLeftDrawable(R.drawable.divider_left_new);
                        divider.setRightDrawable(R.drawable.divider_right_new);
                        divider.setColor(Color.parseColor("#666771"));
                        data.add(divider.setData(""));
                        break;
                    }
                    case 201: {
                        // Galleries are built only on tabType 1, and only when floorContent has
                        // more than two entries. Each parsed live item takes the floor's start and
                        // end colours.
                        if (1 == tabType) {
                            LoopGalleryEntity entity = JDJSON.parseObject(object.toString(), LoopGalleryEntity.class);
                            JDJSONArray liveArray = object.getJSONArray("floorContent");
                            if (liveArray != null && liveArray.size() > 2) {
                                int liveSize = liveArray.size();
                                for (int iLive = 0; iLive < liveSize; iLive++) {
                                    try {
                                        LiveItemEntity liveItemEntity = JDJSON.parseObject(liveArray.getString(iLive), LiveItemEntity.class);
                                        if (liveItemEntity != null) {
                                            liveItemEntity.startColor = entity.startColor;
                                            liveItemEntity.endColor = entity.endColor;
                                            entity.liveList.add(liveItemEntity);
                                        }
                                    } catch (Exception e) {
                                        if (Log.E) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (entity.liveList != null && entity.liveList.size() > 2) {
                                    data.add(new LoopGalleryListItem(activity).setData(entity));
                                    // Item rows that follow on this page are built with floor type
                                    // 1.
                                    owner.lastFloorType = 1;
                                }
                            }
                        }
                    }
                    break;
                    case 202: {
                        if (1 == tabType) {
                            JDJSONArray recommendArray = object.getJSONArray("content");
                            // Only exactly two recommended entries produce a row, and only on
                            // tabType 1.
                            if (recommendArray != null && recommendArray.size() == 2) {
                                data.add(new RecommendedView(
                                        activity)
                                        .setData(JDJSON.parseArray(recommendArray.toString(), RecommendedEntity.class)));
                            }
                        }
                        break;
                    }
                    case 205: {
                        String title = object.optString("title");
                        JDJSONArray items = object.getJSONArray("items");
                        // The product row needs at least three items. With fewer, the entry adds
                        // nothing.
                        if (items != null && items.size() >= 3) {
                            data.add(new GoodProductListItem(
                                    activity
                                    , title
                                    , tabType)
                                    .setData(JDJSON.parseArray(items.toString(), LiveItemEntity.class)));
                        }
                        break;
                    }
                    default:
                        break;

                }
                // The last element's status is recorded even when that element added no row. The
                // loader sends it back on the next load-more.
                if (i == size - 1) {
                    owner.lastStatus = object.optInt("status");
                }
            } catch (Exception e) {
                // A failing entry is logged and skipped, and the loop moves on to the next one.
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        // Rows are posted here even when every entry was dropped, and no separate noMore event is
        // sent.
        if (refresh) {
            observable.postMainThread("refresh", data);
        } else {
            observable.postMainThread("loadMore", data);
        }
    }
}
