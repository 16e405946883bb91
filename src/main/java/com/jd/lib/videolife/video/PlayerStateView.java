/*
 * Overlay drawn over a list video that shows one of six states: idle play icon, player error,
 * refresh after a network error, replay, hidden, or paused. setState switches the visible layouts
 * and attaches one of three stored click listeners to the shared play area. A listener must
 * therefore be stored with its setter before the state that uses it is set. Every constructor
 * inflates the layout and starts the overlay in the idle state.
 */
package com.jd.lib.videolife.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description 播放错误、中断时显示View
 */
public class PlayerStateView extends FrameLayout {

    static final int STATE_PLAYER = 0;
    static final int STATE_PLAYER_ERROR = 1;
    static final int STATE_NETWORK_ERROR_REFRESH = 2;
    static final int STATE_NETWORK_ERROR_REPLAY = 3;
    static final int STATE_HIDE = 4;
    static final int STATE_START_PAUSE = 5;

    /**
     * Source-retention annotation: lint can check setState arguments, but it adds nothing at run
     * time.
     */
    @IntDef({STATE_PLAYER, STATE_PLAYER_ERROR, STATE_NETWORK_ERROR_REFRESH,
            STATE_NETWORK_ERROR_REPLAY, STATE_HIDE, STATE_START_PAUSE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface PlayerState {
    }


    private View playClickLayout;
    private SimpleDraweeView playButton;
    private TextView playText;
    private View errorLayout;
    private TextView errorTipText;

    /**
     * These are only stored here. Each is attached to playClickLayout when its matching state is
     * set, so replacing one later does not change a state already on screen.
     */
    private OnClickListener retryClickListener;
    private OnClickListener refreshClickListener;
    private OnClickListener playClickListener;

    @SuppressWarnings("unused")
    public PlayerStateView(@NonNull Context context) {
        super(context);
        initView();
    }

    @SuppressWarnings("unused")
    public PlayerStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressWarnings("unused")
    public PlayerStateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressWarnings("unused")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerStateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflated into this view itself, so the findViewById calls below find the children
        // directly.
        inflate(getContext(), R.layout.vl_view_player_state, this);

        playClickLayout = findViewById(R.id.play_click_layout);
        errorLayout = findViewById(R.id.error_layout);
        playButton = (SimpleDraweeView) findViewById(R.id.play_btn);
        errorTipText = (TextView) findViewById(R.id.error_tip_text);
        playText = (TextView) findViewById(R.id.play_text);
        // Starts idle, before any listener has been set.
        setState(STATE_PLAYER);
    }

    public final void setState(@PlayerState int state) {
        // Each branch sets its own visibility and listener, and any value not listed falls through
        // to the idle state.
        switch (state) {
            case STATE_PLAYER_ERROR:
                setVisibility(VISIBLE);
                // The error layout replaces the play area; the play area keeps its old listener
                // but is hidden.
                playClickLayout.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                break;
            case STATE_NETWORK_ERROR_REFRESH:
                setVisibility(VISIBLE);
                playClickLayout.setVisibility(VISIBLE);
                // Attaches the listener stored at this moment; if it is null, the area stays
                // clickable with no handler.
                playClickLayout.setOnClickListener(refreshClickListener);
                playButton.setImageResource(com.weltetia.common.R.drawable.short_video_list_replay);
                playText.setVisibility(VISIBLE);
                playText.setText("刷新");
                errorLayout.setVisibility(GONE);
                break;
            case STATE_NETWORK_ERROR_REPLAY:
                setVisibility(VISIBLE);
                playClickLayout.setVisibility(VISIBLE);
                playClickLayout.setOnClickListener(retryClickListener);
                playButton.setImageResource(com.weltetia.common.R.drawable.short_video_list_replay);
                playText.setVisibility(VISIBLE);
                playText.setText("重播");
                errorLayout.setVisibility(GONE);
                break;
            case STATE_HIDE:
                // Hides the whole overlay; child visibility and listeners are kept as they are for
                // the next state.
                setVisibility(GONE);
                break;

            case STATE_START_PAUSE:
                setVisibility(VISIBLE);
                playClickLayout.setVisibility(VISIBLE);
                playClickLayout.setOnClickListener(playClickListener);
                playButton.setImageResource(R.drawable.vl_short_video_list_play);
                playText.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                break;
            case STATE_PLAYER:
            default:
                resetToPlay();
                break;
        }
    }

    private void resetToPlay() {
        setVisibility(VISIBLE);
        playClickLayout.setVisibility(VISIBLE);
        // setOnClickListener makes the view clickable even when given null, so setClickable(false)
        // must follow to stop it taking taps.
        playClickLayout.setOnClickListener(null);
        playClickLayout.setClickable(false);
        playButton.setImageResource(R.drawable.vl_short_video_list_play);
        playText.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    /**
     * @param clickListener 播放完成后重播的点击
     */
    public final void setRetryClickListener(OnClickListener clickListener) {
        // Only stored; it takes effect the next time STATE_NETWORK_ERROR_REPLAY is set.
        this.retryClickListener = clickListener;
    }

    /**
     * @param clickListener 无网络时刷新的点击
     */
    public final void setRefreshClickListener(OnClickListener clickListener) {
        // Only stored; it takes effect the next time STATE_NETWORK_ERROR_REFRESH is set.
        this.refreshClickListener = clickListener;
    }

    /**
     * @param clickListener 暂停后播放的点击
     */
    public final void setPlayClickListener(OnClickListener clickListener) {
        // Only stored; it takes effect the next time STATE_START_PAUSE is set.
        this.playClickListener = clickListener;
    }
}
