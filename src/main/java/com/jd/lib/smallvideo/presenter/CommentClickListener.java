/*
 * Opens a comment dialog for the holder's current item. It reads holder.item when it runs, not
 * when the listener was made, so one instance per holder stays correct across rebinds. The same
 * code handles a tap and a run posted from the adapter.
 */
package com.jd.lib.smallvideo.presenter;

import android.view.View;

import com.jd.lib.common.widget.CommentDialog;
import com.jd.lib.smallvideo.model.entity.SmallVideoEntity;

/**
 * 打开视频的评论弹窗；作为 Runnable 时由 comment=true 自动打开
 */
final class CommentClickListener implements View.OnClickListener, Runnable {
    final VideoListAdapter.VideoHolder holder;

    CommentClickListener(VideoListAdapter.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        run();
    }

    @Override
    public void run() {
        SmallVideoEntity.ItemEntity item = holder.item;
        CommentDialog dialog = new CommentDialog(holder.itemView.getContext());
        // The item id fills both of the first two arguments.
        dialog.bindComment(item.id, item.id, item.userName, item.userPic, item.title, item.authorId, item.style);
        dialog.show();
    }
}
