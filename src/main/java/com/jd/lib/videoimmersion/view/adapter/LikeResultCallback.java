/*
 * Applies the outcome of a like request to the item and its card. The result code decides what
 * happens: code 0 plays the like animation and then toggles the state, code 3 toggles without
 * animation, code 1 marks the item as liked, and other codes are ignored. A toggle also updates
 * the count, rebinds the like views through the adapter and posts a VideoZanEvent on the default
 * EventBus.
 */
package com.jd.lib.videoimmersion.view.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.jd.lib.common.model.event.VideoZanEvent;
import com.jd.lib.common.store.FavoriteHelper;

import de.greenrobot.event.EventBus;

/**
 * 点赞结果回调
 */

final class LikeResultCallback implements FavoriteHelper.ResultCallback {

    final LikeClickListener parent;

    LikeResultCallback(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int code, String likes) {
        switch (code) {
            case 0:
                if (parent.holder != null && parent.holder.fondAnim != null && parent.holder.fondLayout != null) {
                    //anim
                    parent.holder.fondIcon.setVisibility(View.INVISIBLE);
                    parent.holder.fondAnim.setVisibility(View.VISIBLE);
                    // The like area is disabled while the animation runs, so a second tap cannot
                    // start a second request. AnimationStopRunnable enables it again.
                    parent.holder.fondLayout.setEnabled(false);

                    // The animated image's drawable must be an AnimationDrawable for this cast to
                    // work.
                    final AnimationDrawable animation = (AnimationDrawable) parent.holder.fondAnim.getDrawable();
                    if (animation != null) {
                        animation.start();
                        // The delay is the frame count times the length of frame 0. For example,
                        // 20 frames at 50 ms each restore the button after 1000 ms; frames of
                        // differing lengths are not summed.
                        parent.holder.fondAnim.postDelayed(new AnimationStopRunnable(parent.adapter, parent.holder, animation), animation.getNumberOfFrames() * animation.getDuration(0));
                    }
                }
                // falls through: the like state is toggled as for code 3
            case 3:
                // A toggle turns 0 into 1 and 1 into 0. For example, hasFond 0 with fondNum 9
                // becomes hasFond 1 with fondNum 10, and the displayed text is replaced by the
                // likes string from the result.
                parent.entity.hasFond = Math.abs(parent.entity.hasFond - 1);
                parent.entity.fondNum = parent.entity.fondNum + (parent.entity.hasFond == 1 ? 1 : -1);
                parent.entity.fondNumStr = likes;
                VideoImmersionAdapter.bindFondView(parent.holder, parent.entity);
                //发一个post
                EventBus.getDefault().post(new VideoZanEvent(parent.entity.id, (short) parent.entity.hasFond, parent.entity.fondNumStr));
                break;
            case 1:
                // Code 1 forces the liked state without changing fondNum and without posting an
                // event.
                parent.entity.hasFond = 1;
                parent.entity.fondNumStr = likes;
                VideoImmersionAdapter.bindFondView(parent.holder, parent.entity);
                break;
            default:
                break;
        }
    }
}
