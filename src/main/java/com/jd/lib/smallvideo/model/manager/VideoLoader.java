/*
 * Loads small-video data page by page through a presenter and keeps every loaded item in one list.
 * The offset string drives paging. showPageOne clears the offset and requests a page. Each page
 * result is handed to addData, which stores the items and the next offset. showNextPage requests
 * again only while that offset is non-empty. load does nothing until setPresenter has been given a
 * presenter.
 */
package com.jd.lib.smallvideo.model.manager;

import android.text.TextUtils;

import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;
import com.jd.lib.smallvideo.presenter.VideoPresenter;
import com.weltetia.common.widget.custom.CustomBasePageLoader;
import com.weltetia.common.widget.custom.CustomListFooterView;

import java.util.ArrayList;

/**
 * 分页加载视频并缓存已加载的数据
 */
public class VideoLoader extends CustomBasePageLoader {
    // 下一页的 offset，为空表示请求第一页
    public String offSet = "";
    private VideoPresenter presenter;
    private String id;
    private String tagId;
    private String channel;
    /**
     * Accumulated items across pages; addData returns this same instance every time, so callers
     * hold the live cache.
     */
    private final ArrayList<SmallVideoEntity.ItemEntity> items = new ArrayList<>();

    public VideoLoader(CustomListFooterView footerView) {
        super(footerView);
    }

    public void setPresenter(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    public void setParams(String id, String tagId, String channel) {
        this.id = id;
        this.tagId = tagId;
        this.channel = channel;
    }

    @Override
    public void showPageOne() {
        offSet = "";
        load();
    }

    @Override
    public void showNextPage() {
        // offset 为空时已经没有下一页
        if (!TextUtils.isEmpty(offSet)) {
            load();
        }
    }

    private void load() {
        if (presenter != null) {
            footerView.setFooterState((short) 1);
            presenter.loadVideos(id, tagId, channel, offSet);
        }
    }

    /**
     * 保存一页数据（第一页替换缓存），返回累计的列表
     */
    public ArrayList<SmallVideoEntity.ItemEntity> addData(SmallVideoEntity entity) {
        // The offset is read before it is overwritten below. Empty means the page being stored is
        // page one, so the cache is replaced instead of appended to.
        if (TextUtils.isEmpty(offSet)) {
            items.clear();
        }
        items.addAll(entity.list);
        offSet = entity.offset;
        // Footer state is derived from the result: 4 when nothing has loaded at all, 3 when there
        // are items but no next offset came back, otherwise 5. For example, 10 items with offset
        // "20" give 5.
        footerView.setFooterState((short) (items.isEmpty() ? 4 : TextUtils.isEmpty(offSet) ? 3 : 5));
        return items;
    }
}
