/*
 * Base for holders that hold a player, adding scroll-position and auto-play hooks; static
 * jumpClicked is set true by several click listeners before they jump.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

public abstract class PlayerBaseHolder<D> extends BaseViewHolder<D> {

    public static boolean jumpClicked = false;

    public PlayerBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void onScrolled(int top, int bottom);

    public abstract boolean autoPlay();
}
