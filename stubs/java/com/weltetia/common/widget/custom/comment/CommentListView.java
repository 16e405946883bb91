// Stand-in for the absent in-house SDK comment list com.weltetia.common.widget.custom.comment.CommentListView.
// A scrolling list of comments (user name + text) with a status line at the end. requestComment(page)
// sends `commentList` {articleId, page, pageSize} to Configuration.getPortalHost(); the reply
// {code:"0", list:[{id, firstLevelCommentId, userName, content}]} replaces the list (page 0) or is
// appended (later pages). A full page shows "加载更多" (tap: next page); a failure shows a retry line.
package com.weltetia.common.widget.custom.comment;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends FrameLayout {

    public static final int PAGE_SIZE = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout listLayout;
    private final TextView statusView;
    private final List<CommentEntity> comments = new ArrayList<>();
    private String articleId;
    private CommentNetEntity netEntity;
    private int page;
    private boolean hasMore;
    private boolean failed;
    private int requestSerial;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(0, dp(12), 0, dp(12));
        statusView.setTextColor(Color.GRAY);
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failed) {
                    requestComment(page);
                } else if (hasMore) {
                    requestComment(page + 1);
                }
            }
        });
        listLayout.addView(statusView);
    }

    /** The article whose comments are listed and the thread's source description. */
    public void setData(String articleId, CommentNetEntity entity) {
        this.articleId = articleId;
        this.netEntity = entity;
    }

    /** Loads one page (0 = first page, replacing what is shown). */
    public void requestComment(final int page) {
        final int serial = ++requestSerial;
        failed = false;
        statusView.setText("加载中…");
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("commentList");
        setting.setHost(Configuration.getPortalHost());
        setting.putJsonParam("articleId", articleId == null ? "" : articleId);
        setting.putJsonParam("page", page);
        setting.putJsonParam("pageSize", PAGE_SIZE);
        setting.setEffect(0);
        setting.setUseFastJsonParser(true);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() { }

            @Override
            public void onProgress(int downloadSize, int totalSize) { }

            @Override
            public void onEnd(HttpResponse response) {
                final JDJSONObject json = response.getFastJsonObject();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (serial == requestSerial) {
                            showReply(page, json);
                        }
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (serial == requestSerial) {
                            showFailure();
                        }
                    }
                });
            }
        });
        httpGroup().add(setting);
    }

    private void showReply(int page, JDJSONObject json) {
        if (json == null || !"0".equals(json.optString("code", "0"))) {
            showFailure();
            return;
        }
        JDJSONArray list = json.getJSONArray("list");
        if (page == 0) {
            comments.clear();
            listLayout.removeAllViews();
            listLayout.addView(statusView);
        }
        int count = list == null ? 0 : list.size();
        for (int i = 0; i < count; i++) {
            JDJSONObject item = list.getJSONObject(i);
            if (item == null) {
                continue;
            }
            CommentEntity comment = new CommentEntity();
            comment.id = item.optString("id");
            comment.firstLevelCommentId = item.optString("firstLevelCommentId", comment.id);
            comment.userName = item.optString("userName");
            comment.content = item.optString("content");
            comment.soleTag = netEntity == null ? null : netEntity.soleTag;
            comments.add(comment);
            listLayout.addView(createRow(comment), listLayout.getChildCount() - 1);
        }
        this.page = page;
        hasMore = count >= PAGE_SIZE;
        statusView.setText(hasMore ? "加载更多" : comments.isEmpty() ? "暂无评论" : "没有更多评论了");
    }

    private void showFailure() {
        failed = true;
        statusView.setText("加载失败，点击重试");
    }

    private View createRow(CommentEntity comment) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(dp(16), dp(8), dp(16), dp(8));
        TextView name = new TextView(getContext());
        name.setTextColor(Color.GRAY);
        name.setText(comment.userName);
        TextView content = new TextView(getContext());
        content.setTextColor(Color.BLACK);
        content.setText(comment.content);
        row.addView(name);
        row.addView(content);
        return row;
    }

    /** The hosting activity's request pool, or a new one when the context has no host activity. */
    private HttpGroup httpGroup() {
        for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof IMyActivity) {
                HttpGroup group = ((IMyActivity) context).getHttpGroupaAsynPool();
                return group != null ? group : new HttpGroup();
            }
        }
        return new HttpGroup();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
