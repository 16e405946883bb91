/*
 * Drives a RecyclerView of short videos with a footer row at the end. Each bind records its holder
 * by position in a sparse map, which autoPlay and noticeItemLocation consult to reach player
 * holders for auto-play and scroll updates. In mode 1 the adapter registers with EventBus at
 * construction and patches comment and like counts on matching items when events arrive;
 * unregisterEvents undoes that registration. The item list is the one the caller passed in and can
 * be swapped through setItems.
 */
package com.jd.lib.videolife.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.common.model.event.VideoCommentEvent;
import com.jd.lib.common.model.event.VideoZanEvent;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.videolife.model.ShortVideoListEntity;
import com.jd.lib.videolife.model.VideoItemEntity;
import com.jd.lib.videolife.presenter.ShortVideoPageLoader;
import com.jd.lib.videolife.view.holder.BaseViewHolder;
import com.jd.lib.videolife.view.holder.EmptyViewHolder;
import com.jd.lib.videolife.view.holder.PlayerBaseHolder;
import com.jd.lib.videolife.view.holder.VideoPlayerHolder;
import com.jd.lib.videolife.view.holder.VideoViewHolder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.custom.CustomListFooterView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class ShortVideoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private ShortVideoListEntity listEntity;
    /**
     * Holders keyed by adapter position; an entry is overwritten when its position is bound again
     * and is not removed when the holder is recycled.
     */
    private SparseArray<BaseViewHolder> holders = new SparseArray<BaseViewHolder>();
    private ArrayList<VideoItemEntity> items;
    private CustomListFooterView footerView;
    /**
     * Mode 1 turns on event subscription; the value is also copied into each new holder's position
     * field.
     */
    private int mode;
    private ShortVideoPageLoader client;
    /**
     * 条目的宽
     */
    private int itemWidth;
    /**
     * 视频条目的高
     */
    private int itemHeight;

    /**
     * banner的高
     */
    private int bannerHeight;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Records the holder before binding so later position lookups find it.
        holders.append(position, holder);
        holder.listEntity = listEntity;
        holder.bind(getItem(position), position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        switch (viewType) {
            // Footer row, wrapping the footer view given to the constructor.
            case 0: {
                holder = new EmptyViewHolder(footerView);
                break;
            }
            case 1: {
                View view = ImageUtil.inflate(parent.getContext(), R.layout.vl_item_short_video, parent, false);
                // Video cards get an image area whose height is itemHeight, a 16:9 ratio to the
                // card width.
                view.findViewById(R.id.img_parent).getLayoutParams().height = itemHeight;
                holder = new VideoPlayerHolder(view);
                break;
            }
            case 2: {
                View view = ImageUtil.inflate(parent.getContext(), R.layout.vl_item_short_video_banner, parent, false);
                view.findViewById(R.id.banner_img).getLayoutParams().height = bannerHeight;
                holder = new VideoViewHolder(view);
                break;
            }
            default: {
                holder = new EmptyViewHolder(new View(parent.getContext()));
                break;
            }
        }

        // The holder's position field receives the adapter mode, not an adapter position.
        holder.position = mode;
        holder.listEntity = listEntity;
        return holder;
    }


    public ShortVideoAdapter(ShortVideoPageLoader client, ArrayList<VideoItemEntity> items, CustomListFooterView footerView, float ratio
                             , int mode) {
        this.items = items;
        this.footerView = footerView;
        this.mode = mode;
        this.client = client;
        // Card width is screen width less 10dp. For example, a 1080px screen at density 3 gives
        // 1080 − 30 = 1050, so itemHeight = 1050·9/16 = 590 after integer division, and a ratio of
        // 2.0 gives bannerHeight 525.
        itemWidth = DPIUtil.getWidth() - DPIUtil.dip2px(10.0F);
        itemHeight = itemWidth * 9 / 16;
        // ratio is banner width over height; a ratio of 0 makes the float division infinite, and
        // the int cast then yields Integer.MAX_VALUE.
        bannerHeight = (int) (itemWidth / ratio);
        if (mode == 1) {
            EventBus.getDefault().register(this);
        }
    }

    public void setItems(ArrayList<VideoItemEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, view type 0; every other type depends on the
        // item.
        if (position == getItemCount() - 1) {
            return 0;
        } else {
            VideoItemEntity entity = getItem(position);
            // A type of -1 falls to the default case in onCreateViewHolder, which builds an empty
            // placeholder view.
            if (entity == null) {
                return -1;
            }
            // Appearance 4 selects the player card layout (type 1); any other appearance selects
            // the banner layout (type 2).
            if (entity.appearance == 4) {
                return 1;
            }

            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still has a count of 1.
        return items.size() + 1;
    }

    public int getVideoCount() {
        return items.size();
    }

    /**
     * @param position 位置
     *
     * @return 是否自动播放就绪
     */
    public boolean autoPlay(int position) {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "autoPlay :" + position);
        }
        boolean readyToPlay = false;
        // A pending jump flag on PlayerBaseHolder is consumed: it is cleared and reported as ready
        // without asking any holder.
        if (PlayerBaseHolder.jumpClicked) {
            PlayerBaseHolder.jumpClicked = false;
            readyToPlay = true;
        } else {
            // Otherwise readiness comes from the holder recorded at this position; it is false if
            // none is recorded or the holder is not a player holder.
            PlayerBaseHolder holder = getVideoViewAt(position);
            if (holder != null) {
                readyToPlay = holder.autoPlay();
            }
        }

        return readyToPlay;
    }

    public void noticeItemLocation(int position, int top, int bottom) {
        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "noticeItemLocation position:" + position);
        }
        // Forwards the item's visible top and bottom to its player holder so it can react to
        // scrolling; positions without a player holder are ignored.
        PlayerBaseHolder holder = getVideoViewAt(position);
        if (holder != null) {
            holder.onScrolled(top, bottom);
        }
    }

    private PlayerBaseHolder getVideoViewAt(int position) {
        BaseViewHolder holder = holders.get(position);
        if (holder != null && (holder instanceof PlayerBaseHolder)) {
            return (PlayerBaseHolder) holder;
        }
        return null;

    }

    /**
     * 根据下标获取VideoItemEntity
     */
    public VideoItemEntity getItem(int position) {
        // Returns null for the footer position, for negative positions and when the list is null.
        if (position < 0 || items == null || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * 解除有关事件观察者绑定关系
     */
    public void unregisterEvents() {
        // Matches the conditional registration in the constructor.
        if (mode == 1) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void onEventMainThread(VideoCommentEvent event) {

        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "event " + event);
        }

        // Ignored outside mode 1, when the event lacks an article id or comment count, or when the
        // list is empty.
        if (mode != 1 || event == null || TextUtils.isEmpty(event.getArticleId()) || TextUtils.isEmpty
                (event.getCommentCount()) || items == null || items.size() <= 0) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            // Only the first item with a matching article id is updated, after which the whole
            // list is redrawn.
            if (event.getArticleId().equals(items.get(i).getArticleId())) {
                (items.get(i)).commentNum = event.getCommentCount();
                this.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * A like state of -1, an empty count string or no article id is ignored. Otherwise the first
     * matching item takes both values, and the list is refreshed.
     */
    public void onEventMainThread(VideoZanEvent event) {

        if (Log.D) {
            Log.d("ShortVideoItemVideoView", "event " + event);
        }

        if (mode != 1 || event == null || TextUtils.isEmpty(event.getArticleId()) || event.getHasLiked() == -1 || TextUtils
                .isEmpty(event.getLikeNumStr()) || items == null || items.size() <= 0) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            // Like state and like count are written together, so the card never shows one without
            // the other.
            if (event.getArticleId().equals(items.get(i).getArticleId())) {
                (items.get(i)).hasFond = event.getHasLiked();
                (items.get(i)).fondNumStr = event.getLikeNumStr();
                this.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Also copied into each holder when it is created and on every bind.
     */
    public void setListEntity(ShortVideoListEntity listEntity) {
        this.listEntity = listEntity;
    }
}
