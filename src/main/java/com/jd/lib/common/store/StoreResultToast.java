/*
 * A Runnable posted to the activity that shows a centered toast for a favorite result code and
 * then reports the code and count to the caller's ResultCallback. The activity is cast to Context
 * for the toast, so the IMyActivity passed in must also be a Context.
 */
package com.jd.lib.common.store;

import android.content.Context;

import com.jd.lib.jdlivelist.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.sdk.jdtoast.ToastUtils;

final class StoreResultToast implements Runnable {

    /**
     * These result codes match the codes listed on FavoriteHelper.ResultCallback.onResult.
     */
    public static final int FOND_SUCCESS = 0;
    public static final int FOND_REPEAT = 1;
    public static final int FOND_FAIL = 2;
    public static final int CANCEL_FOND_SUCCESS = 3;
    public static final int CANCEL_FOND_FAIL = 4;

    final int resultCode;
    final IMyActivity activity;
    final FavoriteHelper.ResultCallback callback;
    final String message;

    StoreResultToast(int resultCode, IMyActivity activity, FavoriteHelper.ResultCallback callback, String message) {
        this.resultCode = resultCode;
        this.activity = activity;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {

        int msg = 0;
        switch (resultCode) {
            case FOND_SUCCESS:
                msg = R.string.toast_fond_success;
                break;
            case FOND_REPEAT:
                msg = R.string.toast_fond_repeat;
                break;
            case FOND_FAIL:
                msg = R.string.toast_fond_fail;
                break;
            case CANCEL_FOND_SUCCESS:
                msg = R.string.toast_cancel_fond_success;
                break;
            case CANCEL_FOND_FAIL:
                msg = R.string.toast_cancel_fond_fail;
                break;
            default:
                break;
        }

        // A code outside 0 to 4 leaves msg at 0, so no toast is shown but the callback still runs.
        if (msg != 0) {
            ToastUtils.showToastInCenter((Context) activity, ((Context) activity).getResources().getString(msg));
        }

        // This requires a non-null callback, which StoreResponseListener ensures by posting only
        // when it has one.
        callback.onResult(resultCode, message);
    }
}
