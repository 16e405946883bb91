/*
 * Bottom-anchored dialog that shows the comment list for one article. The constructor inflates the
 * layout, sizes the window and wires the write and close buttons. bindComment builds a
 * CommentNetEntity and loads the list. onStart and onStop register and remove the comment-count
 * and Mta listeners. CommentNumListener and WriteCommentClickListener read its package-private
 * fields, so commentNum, countListener, articleId and commentEntity are state shared among these
 * classes.
 */
package com.jd.lib.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jd.lib.common.utils.OrientationUtil;
import com.jd.lib.jdlivelist.R;
import com.weltetia.common.widget.custom.comment.CommentListView;
import com.weltetia.common.widget.custom.comment.CommentMtaListener;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentObservableManager;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.UUID;

public final class CommentDialog extends Dialog {

    CommentNetEntity commentEntity;
    /**
     * Random tag for each dialog. It is put into the CommentNetEntity and used to match comment
     * events and the Mta registration to this dialog.
     */
    final String soleTag = UUID.randomUUID().toString();
    String articleId;
    private CommentListView commentListView;
    /**
     * Stays -1 until setCommentNum is called. CommentNumListener adds or subtracts 1 from whatever
     * value is here, so set it before comments change.
     */
    int commentNum = -1;
    CommentCountListener countListener;
    // commentListener & CommentNumListener 评论数变化事件的监听器
    // 当发表评论或删除评论时，该监听器会被触发从而修改评论数
    private CommentObservableManager.CommentListener commentListener = new CommentNumListener(this);
    private CommentMtaListener.MtaListener mtaListener;

    public CommentDialog(@NonNull Context context) {
        super(context, R.style.NobackDialog);

        Window window = getWindow();
        // requestFeature must come before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.small_video_popup_animation);
        @SuppressLint("InflateParams") View viewRoot = LayoutInflater
                .from(unwrapContext())
                .inflate(R.layout.layout_small_video_comment, null);
        setContentView(viewRoot);
        window.setGravity(Gravity.BOTTOM);
        // In portrait the height is the screen height minus a 16:9 area of the screen width, e.g.
        // 2340 - 1080*9/16 = 2340 - 607 = 1733. In landscape it is three quarters of the width,
        // e.g. 2340*3/4 = 1755. The cast throws if the unwrapped context is not an Activity.
        int dialogHeight = OrientationUtil.isPortrait((Activity) unwrapContext())
                ? DPIUtil.getHeight() - DPIUtil.getWidth() * 9 / 16
                : DPIUtil.getWidth() * 3 / 4;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);

        View blankView = findViewById(R.id.layout_small_video_write_comment);
        blankView.setOnClickListener(new WriteCommentClickListener(this));
        View closeBtn = findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        commentListView = (CommentListView) findViewById(R.id.list_comment);
    }

    public final void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public final void setCommentCountListener(CommentCountListener countListener) {
        this.countListener = countListener;
    }

    public final void setMtaListener(CommentMtaListener.MtaListener mtaListener) {
        this.mtaListener = mtaListener;
    }

    public final void bindComment(String articleId, String sourceId, String sourceName, String sourceIcon, String title, String soleTag, int workType) {
        this.articleId = articleId;
        // The field this.soleTag and the parameter soleTag go into different argument slots, so
        // the parameter does not replace the dialog's own tag.
        commentEntity = CommentNetEntity.getCommentNetEntity(sourceId, sourceName, sourceIcon, title, this.soleTag, 0, soleTag, String.valueOf(workType));
        refreshComment();
    }

    /**
     * Until bindComment runs, articleId and commentEntity are null, so the list is set up with
     * nulls.
     */
    public final void refreshComment() {
        if (commentListView != null) {
            commentListView.setData(articleId, commentEntity);
            commentListView.requestComment(0);
        }
    }

    /**
     * Strips one ContextThemeWrapper layer from the dialog's context and returns any other context
     * as is. Inflation, the Activity cast and the jump in WriteCommentClickListener all use this
     * result.
     */
    final Context unwrapContext() {
        if (getContext() instanceof ContextThemeWrapper) {
            return ((ContextThemeWrapper) getContext()).getBaseContext();
        } else {
            return getContext();
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so the count listener only receives events while
        // the dialog is shown.
        CommentObservableManager.getManager().registerCommentObserver(commentListener);
        if (soleTag != null && !TextUtils.isEmpty(soleTag)) {
            CommentMtaListener.getInstance().register(soleTag, mtaListener);
        }

    }

    @Override
    protected final void onStop() {
        super.onStop();
        CommentObservableManager.getManager().deregisterCommentObserver(commentListener);
        if (soleTag != null && !TextUtils.isEmpty(soleTag)) {
            CommentMtaListener.getInstance().unregister(soleTag);
        }
    }

    public interface CommentCountListener {
        void onCommentNumChanged(int newNum);
    }
}
