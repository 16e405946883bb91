/*
 * Keeps follow state consistent across the feed. The follow button calls this observer with the
 * new state, and it writes that state into the bound item. It then copies the state to every other
 * item in the adapter's shared list that has the same author id, so those rows rebind through
 * notifyItemChanged, and it shows a toast on a successful follow.
 */
package com.jd.lib.videoimmersion.view.adapter;

import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.jd.lib.videoimmersion.utils.MtaParams;
import com.jd.lib.videoimmersion.utils.MtaReporter;
import com.weltetia.common.widget.custom.CustomFollowUtil;
import com.weltetia.common.widget.custom.CustomMtaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.jdtoast.ToastUtils;

/**
 * 关注状态改变回调
 */

final class FollowStateListener extends CustomFollowUtil.FollowStateChangeObservable {


    private final VideoImmersionViewHolder holder;
    private final VideoImmersionAdapter adapter;
    private final VideoImmersionEntity.ItemEntity entity;

    FollowStateListener(VideoImmersionAdapter adapter, VideoImmersionEntity.ItemEntity entity, VideoImmersionViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void stateChangedWithResult(final int state, boolean hasFollowed, String msg) {
        // A reported state equal to the stored one does nothing at all: no list update and no
        // toast.
        if (state != entity.hasFollowed) {
            if (Log.D) {
                Log.d("VideoImmersionAdapter", "stateChangedWithResult: state = " + state + ", hasFollowed = " + hasFollowed);
            }
            //关注状态可能会改变
            entity.hasFollowed = state;
            //所有的该作者，状态都要改变
            if (entity != null && entity.authorId != null && adapter.items != null && adapter.items.size() > 0) {
                // For example, if items 2 and 5 share an author and the user follows on item 2,
                // item 5's state changes and notifyItemChanged(5) rebinds it. Item 2 already holds
                // the new value, so it is skipped.
                for (int i = 0; i < adapter.items.size(); i++) {
                    VideoImmersionEntity.ItemEntity item = adapter.items.get(i);
                    if (entity.authorId.equals(item.authorId)) {
                        if (entity.hasFollowed != item.hasFollowed) {
                            item.hasFollowed = entity.hasFollowed;
                            // Only rows whose value actually differs are rebound, which avoids
                            // needless redraws of unchanged rows.
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
            // The toast appears only for state 1; unfollowing changes the data silently.
            if (state == 1) ToastUtils.shortToast(holder.followButton.getContext(), "关注成功");
        }

    }

    @Override
    public void click(int state) {
        // The follow click is reported with the screen type and the button's state turned into a
        // string.
        MtaReporter.sendClick(holder.itemView.getContext(), "DemoVideo_VerticalSubscribe", CustomMtaUtil.zuhe(MtaParams.getScreenType(holder.itemView.getContext()), String.valueOf(state)));
    }
}
