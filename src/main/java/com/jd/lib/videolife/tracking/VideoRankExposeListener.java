/*
 * Reports exposure on a two-span staggered grid on each scroll callback. It merges the per-span
 * first and last visible positions into one range and reports the adapter's mapped value for the
 * last position. It then reports every ranking item in that range by its vid, id and author id. It
 * keeps no record of what it has already reported, so repeated callbacks report the same items
 * again.
 */
package com.jd.lib.videolife.tracking;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jd.lib.common.expose.ExposeCallback;
import com.jd.lib.videolife.model.VideoRankEntity;
import com.jd.lib.videolife.view.adapter.VideoListAdapter;
import com.weltetia.corelib.utils.Log;

import java.util.Arrays;

/**
 * @Description Tracking 排行榜视频曝光上报
 *
 */
public final class VideoRankExposeListener extends RecyclerView.OnScrollListener {
    private ExposeCallback exposeCallback; // 触发曝光回调

    public VideoRankExposeListener(ExposeCallback exposeCallback) { this.exposeCallback = exposeCallback; }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (exposeCallback == null || recyclerView == null) { return; }

        // The cast requires a StaggeredGridLayoutManager; any other manager throws
        // ClassCastException.
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int[] firsts = manager.findFirstVisibleItemPositions(null);
        int[] lasts = manager.findLastVisibleItemPositions(null);
        // Fewer than two spans ends the call with nothing reported; with more spans only the first
        // two are read.
        if (firsts == null || firsts.length < 2 || lasts == null || lasts.length < 2) {
            return;
        }

        // For example, firsts {4, 3} and lasts {9, 10} give the range 3 to 10.
        int first = Math.min(firsts[0], firsts[1]);
        int last = Math.max(lasts[0], lasts[1]);
        if (first <= last) {
            if (Log.D) {
                Log.d("VideoRankExposeListener", "onScrolled: firsts = " + Arrays.toString(firsts)
                        + ", lasts = " + Arrays.toString(lasts)
                        + ", first = " + first + ", last = " + last);
            }
            VideoListAdapter adapter = (VideoListAdapter) recyclerView.getAdapter();
            // Without an adapter the raw last position is reported; otherwise getExtraValue
            // translates it first.
            int exposeIndex = adapter != null ? adapter.getExtraValue(last) : last;
            exposeCallback.onExposePosition(exposeIndex);

            if (adapter != null) {
                for (int i = first; i <= last; ++i) {
                    Object item = adapter.getItem(i);
                    // Items of any other type in the range are skipped.
                    if (item instanceof VideoRankEntity.TabEntity.ItemEntity) {
                        VideoRankEntity.TabEntity.ItemEntity itemEntity
                                = (VideoRankEntity.TabEntity.ItemEntity) item;
                        // vid is passed for both of the first two arguments.
                        exposeCallback.onExposeItem(itemEntity.vid, itemEntity.vid, itemEntity.id, itemEntity.authorId);
                        if (Log.D) {
                            Log.d("VideoRankExposeListener", "onScrolled: i = " + i
                                    + ", vid = " + itemEntity.vid
                                    + ", id = " + itemEntity.id
                                    + ", authorId = " + itemEntity.authorId);
                        }
                    }

                }
            }
        }
    }
}
