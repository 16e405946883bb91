package com.jd.lib.jdlivelist.apredict.ui.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one coupon slot of the activity row.
 */
public class CouponViewHolder {
    public RelativeLayout childLayout;
    public ImageView couponBgIv;
    public TextView denominationTv;
    public TextView quotaTv;
    public TextView receiveNowTv;
    public RelativeLayout receivedLayout;
    public ImageView receivedIv;
    public TextView receivedTv;
}
