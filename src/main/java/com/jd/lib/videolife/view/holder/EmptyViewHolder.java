/*
 * Holder for rows without content; bind ignores its arguments, so the row shows only its inflated
 * view.
 */
package com.jd.lib.videolife.view.holder;

import android.view.View;

public final class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object data, int position) {

    }
}
