/*
 * Typed RecyclerView holder base: subclasses implement bind, while position and listEntity are
 * public fields that bind does not receive; VideoPlayerHolder passes position to its player.
 */
package com.jd.lib.videolife.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jd.lib.videolife.model.ShortVideoListEntity;

public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    public int position;
    public ShortVideoListEntity listEntity;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(D data, int position);
}
