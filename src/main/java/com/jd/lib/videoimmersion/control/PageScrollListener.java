/*
 * Decides which page of the immersive RecyclerView is current and wires that page up for playback.
 * Scrolling that ends in the idle state and zero-delta onScrolled calls both lead to
 * handleCurrentPage. That method takes the first completely visible item and acts only when it
 * differs from the last handled position. For a new page it records stats, hands the page's
 * container and entity to PlayerManager, and registers a sku exposure tracker and an optional
 * sliding-tip exposure as play position listeners. reset puts the position back to -1, so any page
 * then counts as new.
 */
package com.jd.lib.videoimmersion.control;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.lib.videoimmersion.utils.CommentDialogManager;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.view.adapter.VideoImmersionViewHolder;
import com.jd.lib.videoimmersion.view.widget.VideoImmersionRecyclerView;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 沉浸流主页面滑动监听
 * 进行分页滑动监听，等监听到某分页完全展示后判定当前分页变化
 */

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 绑定上滑提示控件及提示动画
     * @param tipView 上滑提示文字控件
     * @param tipAnimator 上滑提示动画
     */
    public final void bindTipView(TextView tipView, SlidingTipAnimator tipAnimator) {
        this.tipView = tipView;
        this.tipAnimator = tipAnimator;
    }

    /**
     * Package-visible so SlidingTipExposeCallback can read them; both stay null until bindTipView
     * is called, and a null tipView skips the tip text.
     */
    TextView tipView;//滑行提示文字View
    SlidingTipAnimator tipAnimator;//滑行提示动画
    /**
     * -1 before any page is handled, so the first real position always differs.
     */
    private int currentPosition = -1;//当前滑行位置变量
    private boolean scrolled;//沉浸流是否产生滑动
    private boolean autoPlay;//视频执行是否自动播放

    /**
     * 外界重置当前监听器为第一次监听初始状态
     */
    public final void reset() {
        scrolled = false;
        currentPosition = -1;
        autoPlay = false;
    }

    /**
     * 设置页面自动播放标志
     * @param auto auto
     */
    public final void setAutoPlay(boolean auto) {
        autoPlay = auto;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (Log.D) {
            Log.d("VIPageScrollListener", "onScrollStateChanged: newState = " + newState);
        }
        super.onScrollStateChanged(recyclerView, newState);
        // scrolled is cleared here so that an idle state with no movement since the last one does
        // not handle the page twice.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false;
            handleCurrentPage(recyclerView, false);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (Log.D) {
            Log.d("VIPageScrollListener", "onScrolled: dy = " + dy);
        }
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
        // RecyclerView calls onScrolled with zero deltas when the visible range changes after a
        // layout, so this path covers the first layout and data changes without any swipe.
        if (dy == 0 && dx == 0) {
            handleCurrentPage(recyclerView, true);
        }
    }

    /**
     * 处理当前完整显示的页面
     * @param recyclerView 沉浸流
     * @param smooth 是否由无位移的onScrolled回调触发(非手动滑动停止)
     */
    private void handleCurrentPage(RecyclerView recyclerView, boolean smooth) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();//找到完全可见的一页position
        if (position != RecyclerView.NO_POSITION && position != currentPosition && recyclerView instanceof VideoImmersionRecyclerView) {
            if (Log.D) {
                Log.d("VIPageScrollListener", "handleCurrentPage: position = " + position);
            }
            VideoImmersionRecyclerView view = (VideoImmersionRecyclerView) recyclerView;
            VideoImmersionViewHolder holder = view.findImmersionHolder(position);
            VideoImmersionEntity.ItemEntity entity = view.getItemEntity(position);
            if (holder != null && entity != null) {
                MtaParams.getInstance().setItem(entity);
                //手动滑动切页时上报
                if (!smooth) {
                    // The first value is 1 when moving to a later page, which includes the first
                    // handled page since currentPosition is -1, and 2 otherwise; the second value
                    // is the 1-based page number.
                    MtaReporter.sendClick(recyclerView.getContext(), "DemoVideo_VerticalSlide",
                            CustomMtaUtil.zuhe(new Object[]{
                                    position > currentPosition ? 1 : 2, position + 1, MtaParams.getInstance().getBiclk()}));
                }
                // The comment dialog is shown only on the layout-driven path with auto play on,
                // never after a manual swipe.
                if (smooth && autoPlay) {
                    CommentDialogManager.show(holder, entity);
                }
                PlayerManager playerManager = PlayerManager.getInstance();
                playerManager.setupView(holder.getPlayerContainer(), entity);
                //sku曝光监听
                playerManager.addPlayPositionListener("sku_exposure", new SkuExposureTracker(entity.skuList,
                        new SkuPositionCallback(this, holder)));
                VideoImmersionEntity.ItemEntity nextItem = view.getItemEntity(position + 1);
                String nextTitle = nextItem == null ? null : nextItem.title;//获取下页标题
                boolean canExpose = nextItem != null;
                if (tipView != null) {//并不是所有业务模块都需要滑行提示
                    StringBuilder builder = new StringBuilder("上滑观看");
                    if (!TextUtils.isEmpty(nextTitle)) {
                        builder.append('“').append(nextTitle).append('”');
                    }
                    tipView.setText(builder);
                }
                // Created only when a next page exists, an animator is bound and the entity's
                // playGuideFlag is 1; otherwise null is registered under the same key.
                SlidingTipExposure exposure = canExpose && tipAnimator != null && entity.playGuideFlag == 1 ?
                        new SlidingTipExposure(entity.playGuideStartTime,
                                new SlidingTipExposeCallback(this, view, entity, position))
                        : null;
                playerManager.addPlayPositionListener("sliding_down_tip_exposure", exposure);
                // Set only after the holder and entity are found, so a page whose holder is
                // missing is tried again on the next call.
                currentPosition = position;
            }
        }
    }
}
