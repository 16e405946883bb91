/*
 * Handles the follow request and its result for one holder's follow button. click records the
 * state that was asked for. When the result comes back, a state equal to that request counts as
 * success: a toast is shown and the adapter copies the state to every item by the same author. Any
 * other state shows the returned message, or a default failure text when the message is empty.
 */
package com.jd.lib.smallvideo.presenter;

import android.text.TextUtils;

import com.weltetia.common.widget.custom.CustomFollowUtil;
import com.weltetia.sdk.jdtoast.ToastUtils;

/**
 * 关注结果：提示，并同步同一作者的其他条目
 */
final class FollowListener extends CustomFollowUtil.FollowStateChangeObservable {
    final VideoListAdapter.VideoHolder holder;
    private int requested;

    FollowListener(VideoListAdapter.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void click(int state) {
        // Remembered so the result callback can tell success from failure.
        requested = state;
    }

    @Override
    public void stateChangedWithResult(int state, boolean hasFollowed, String msg) {
        // 状态没有变成请求的状态即为失败
        if (state != requested) {
            ToastUtils.shortToast(holder.itemView.getContext(), TextUtils.isEmpty(msg) ? "操作失败，请稍后重试" : msg);
            return;
        }
        // State 1 is reported as followed; any other state that matches the request is reported as
        // unfollowed.
        ToastUtils.shortToast(holder.itemView.getContext(), state == 1 ? "关注成功" : "已取消关注");
        holder.adapter.onFollowChanged(holder.item.authorId, state);
    }
}
