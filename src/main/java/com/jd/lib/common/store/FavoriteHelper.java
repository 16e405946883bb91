/*
 * Starts at most one favorite add or cancel at a time. The static requesting flag drops further
 * calls until the response listener or the activity's next resume clears it.
 */
package com.jd.lib.common.store;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;

/**
 * 收藏管理
 */
public final class FavoriteHelper {

    public static boolean requesting = false;

    public static void requestStoreChange(IMyActivity activity, int channelId, String content, int operate, ResultCallback callback) {
        if (requesting) {
            return;
        }
        requesting = true;
        final StoreRequest request = new StoreRequest(channelId, content, operate, activity, callback);
        LoginUserHelper.getInstance().executeLoginRunnable(activity, request, 273);
        // The resume listener clears the flag when the activity resumes, even if no response has
        // arrived yet.
        activity.addResumeListener(new ResumeUnregisterListener(activity));
    }

    public interface ResultCallback {

        /**
         * 收藏管理回调
         *
         * @param code  响应码 0:收藏成功 1:已收藏 2:收藏失败 3:取消收藏成功 4:取消收藏失败
         * @param count 收藏数量
         */
        void onResult(int code, String count);
    }
}
