/*
 * Fills an author's name text and avatar image from a CommonAuthorInfo and sets one click listener
 * on the author area. AuthorViews groups the three views, and OnAuthorClickListener is called only
 * after the jump runs.
 */
package com.jd.lib.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.common.model.entity.CommonAuthorInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Shows an author's name and avatar; a tap on the author area opens the author page and is
 * reported to the listener.
 */
public final class AuthorInfoBinder {

    public static void bind(AuthorViews views, final CommonAuthorInfo info, final OnAuthorClickListener listener) {
        // A null views holder or null info returns early and leaves every view untouched,
        // including any click listener set earlier.
        if (views == null || info == null) {
            return;
        }
        views.name.setText(info.name);
        JDImageUtils.displayImage(info.pic, views.avatar);
        views.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump runs first, using the context of the tapped view; the optional listener
                // is then called with that same context.
                JumpUtil.execJump(v.getContext(), info.jump, 4);
                if (listener != null) {
                    listener.onAuthorClick(v.getContext());
                }
            }
        });
    }

    public static class AuthorViews {
        final TextView name;
        final SimpleDraweeView avatar;
        final View layout;

        public AuthorViews(TextView name, SimpleDraweeView avatar, View layout) {
            this.name = name;
            this.avatar = avatar;
            this.layout = layout;
        }
    }

    public interface OnAuthorClickListener {
        void onAuthorClick(Context context);
    }
}
