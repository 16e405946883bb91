/*
 * Shows the preview page for a scheduled live broadcast. onCreate binds the views, reads the id
 * and other extras from the intent and starts a PredictLoader; onPredictLoaded then either fills
 * the page from the returned entity or shows an error. When the loaded entity's status is not 0,
 * the page opens the live page through the navigator and finishes. The top area holds either a
 * video player or a cover image in a 16:9 box, and enterFullscreen and onBackPressed move it
 * between landscape fullscreen and portrait. pageParams is built on each successful load and is
 * shared by the click reports here and in the helper listener classes.
 */
package com.jd.lib.jdlivelist.apredict.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.apredict.model.PredictEventConstants;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictRecommendEntity;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictShop;
import com.jd.lib.jdlivelist.apredict.model.entity.PredictSkuEntity;
import com.jd.lib.jdlivelist.apredict.model.event.PredictEvent;
import com.jd.lib.jdlivelist.apredict.model.utils.PredictFormatUtils;
import com.jd.lib.jdlivelist.apredict.adapter.PredictAdapter;
import com.jd.lib.jdlivelist.apredict.mvp.loader.PredictLoader;
import com.jd.lib.jdlivelist.apredict.mvp.navigator.PredictNavigator;
import com.jd.lib.jdlivelist.apredict.mvp.presenter.PredictPresenter;
import com.jd.lib.jdlivelist.apredict.mvp.view.PredictView;
import com.jd.lib.jdlivelist.apredict.view.widget.PredictRemindButton;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.cps.CpsUnplGenerateInteractor;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomIjkPlayer;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LivePredictActivity extends MvpBaseActivity<PredictPresenter, PredictNavigator>
    implements View.OnClickListener, PredictAdapter.HuoDongClickListener, PredictView {

    private TextView errorMsg;
    private TextView authorName;
    private TextView title;
    private TextView titleTop;
    private TextView liveTime;
    private TextView subTitle;
    private TextView authorAddress;
    private PredictRemindButton remindButton;

    private CustomNetFailLayout netFailLayout;
    private RecyclerView recyclerView;
    private PredictAdapter adapter;

    private SimpleDraweeView authorPic;
    private SimpleDraweeView coverImage;
    private LinearLayout videoContainer;
    FrameLayout topContent;

    private CustomIjkPlayer player;
    private View contentLayout;
    private View shareButton;
    private ShareInfo shareInfo;
    private View errorLayout;
    private View authorContent;

    /**
     * huoDongPosition and huoDongIndex record the item last reported through onHuoDongClick, so a
     * later onTypeChanged updates that same item. Both start at 0.
     */
    private int huoDongPosition;
    private int huoDongIndex;
    /**
     * The URL last handed to the player, so a reload that returns the same URL does not reset the
     * video source.
     */
    private String lastVideoUrl;
    /**
     * True from enterFullscreen until the back press that restores portrait; onBackPressed checks
     * it to decide whether to leave the page.
     */
    private boolean fullscreen;
    /**
     * The portrait height of the top area, kept so that leaving fullscreen can restore it.
     */
    private int topHeight;
    private String liveOrigin;
    private String sharer;
    private String user;
    /**
     * The page name passed to every analytics call made from this page and its listener classes.
     */
    static final String PAGE_NAME = "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity";
    /**
     * Empty until a successful load. It then holds underscore-joined tracking fields that the
     * click reports reuse.
     */
    String pageParams = "";

    protected BaseNavigator createNavigator() {
        return new PredictNavigator();
    }

    protected BasePresenter createPresenter() {
        return new PredictPresenter();
    }

    protected int createLayout() {
        return R.layout.activity_faxian_live_predict;
    }

    public void showProgress() {}

    public void hideProgress() {}

    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarTintEnable = false;
        super.onCreate(savedInstanceState);
        isUseBasePV = false;
        contentLayout = findViewById(R.id.predict_content);
        shareButton = findViewById(R.id.predict_faxian_share);
        videoContainer = (LinearLayout) findViewById(R.id.ll_top_content);
        topContent = (FrameLayout) findViewById(R.id.fl_top_content);
        // The top area is a 16:9 box across the width from DPIUtil.getWidth. For a 1080-pixel
        // width this is 1080 * 9 / 16 = 607, because integer division drops the .5.
        topHeight = DPIUtil.getWidth() * 9 / 16;
        topContent.getLayoutParams().height = topHeight;
        topContent.requestLayout();
        shareButton.setOnClickListener(this);
        findViewById(R.id.predict_faxian_close).setOnClickListener(this);
        authorPic = (SimpleDraweeView) findViewById(R.id.predict_faxian_author_pic);
        authorName = (TextView) findViewById(R.id.predict_faxian_author_name);
        title = (TextView) findViewById(R.id.predict_faxian_title);
        titleTop = (TextView) findViewById(R.id.predict_faxian_title_top);
        liveTime = (TextView) findViewById(R.id.predict_faxian_live_time);
        remindButton = (PredictRemindButton) findViewById(R.id.predict_faxian_button);
        netFailLayout = (CustomNetFailLayout) findViewById(R.id.predict_faxian_fail);
        recyclerView = (RecyclerView) findViewById(R.id.predict_faxian_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PredictItemDecoration(this));
        subTitle = (TextView) findViewById(R.id.predict_faxian_sub_title);
        authorAddress = (TextView) findViewById(R.id.predict_faxian_author_address);
        errorLayout = findViewById(R.id.ll_predict_error);
        errorMsg = (TextView) findViewById(R.id.tv_predict_error_msg);
        findViewById(R.id.btn_predict_back).setOnClickListener(this);
        authorContent = findViewById(R.id.author_content);
        Intent intent = getIntent();
        // The loader is started with this id, and onPredictLoaded ignores any event whose id
        // differs from it.
        liveId = intent.getStringExtra("id");
        liveOrigin = intent.getStringExtra("liveOrigin");
        sharer = intent.getStringExtra("sharer");
        user = intent.getStringExtra("user");
        // Loading starts only after every view is bound, because the result handler writes into
        // these fields.
        new PredictLoader(this).load(liveId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is reported on every resume with liveId rather than pageParams.
        JDMtaUtils.sendPagePv(getThisActivity(), PAGE_NAME, liveId, "Live_Foreshow", "");
    }

    /**
     * Package-visible so that RetryClickListener can reload the same id.
     */
    String liveId;

    @Override
    public final void onPredictLoaded(PredictEvent event) {
        // Events for another id are dropped, so a stale load for a different live cannot overwrite
        // this page.
        if (!liveId.equals(event.id)) {
            return;
        }
        // Any matching event, successful or not, re-enables the remind button and hides the
        // network-failure view before the code branches.
        remindButton.setEnabled(true);
        netFailLayout.closeFail();
        if (PredictEventConstants.MESSAGE_SUCCESS.equals(event.getMessage())) {
            PredictEntity entity = event.entity;
            // A null or empty origin becomes "", so the tracking string never contains the text
            // "null" that string concatenation would produce.
            String liveOrigin = this.liveOrigin;
            if(TextUtils.isEmpty(liveOrigin)){
                liveOrigin = "";
            }
            // Both forms have seven underscore-separated slots. Without an entity and with id 42
            // it is "_42_____". With authorId a1, id 42, title T, typeName x, status 0, screen 1
            // and an empty origin it is "a1_42_T_x_0_1_".
            pageParams = (entity == null ?
                "_" + liveId + "_____" :
                entity.authorId + "_" + liveId + "_" + entity.title + "_" + entity.typeName + "_" + entity.status + "_" + entity.screen+"_"+liveOrigin);
            // liveType is static on PredictFormatUtils. It is 0 when screen is "1" and 2
            // otherwise, including when the entity is null; GoodsClickListener appends it to its
            // sku reports.
            if(entity != null && "1".equals(entity.screen)){
                PredictFormatUtils.liveType = 0;
            }else{
                PredictFormatUtils.liveType = 2;
            }
            // Sent for every successful matching load, even one that returns no entity.
            JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeVirtual", PAGE_NAME, pageParams, "Live_Foreshow");
            // Without an entity there is nothing to show.
            if (entity == null) {
                return;
            }
            // Non-zero status leaves the preview. The field this.liveOrigin is passed, which may
            // be null, unlike the local copy used for tracking.
            if (entity.status != 0) {
                getNavigator().openLive(getThisActivity(), liveId, this.liveOrigin, sharer, user);
                finish();
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                ShareInfo info = new ShareInfo();
                info.setTitleTimeline(entity.share_title + " " + entity.share_content);
                info.setTitle(entity.share_title);
                info.setSummary(entity.share_content);
                info.setShareLogo(((BitmapDrawable) getThisActivity().getResources().getDrawable(R.drawable.jd_buy_icon)).getBitmap());
                info.setEventFrom("示例商城");
                info.setUrl(entity.share_url);
                info.setIconUrl(entity.share_img);
                info.setChannels("Wxfriends,Wxmoments,Sinaweibo,QQfriends,QQzone");
                // A non-null shareInfo also marks the page as loaded; the failure branch checks it
                // so a shown page is never replaced by an error.
                shareInfo = info;
                shareButton.setVisibility(View.VISIBLE);
                // The container is cleared on each load, so only the player or the cover image is
                // attached at any time.
                videoContainer.removeAllViews();
                if (entity.video != null && !TextUtils.isEmpty(entity.video.videoUrl)) {
                    // The player is created once and reused across reloads. onDestroy releases it
                    // and clears the field.
                    if (player == null) {
                        player = new CustomIjkPlayer(getThisActivity());
                        player.setCouldAutoHide(true);
                        player.setFullBtnOnClickListener(new FullscreenClickListener(this));
                    }
                    player.setBgImg(entity.indexImage);
                    player.setReportParams(entity.id, "40", entity.video.videoUrl, null);
                    // The source is set only when the player is idle and the URL is new, so a
                    // reload with the same URL leaves the player as it is.
                    if (!player.isPlaying() && !entity.video.videoUrl.equals(lastVideoUrl)) {
                        player.setVideoPathWithOutAutoPlay(entity.video.videoUrl);
                        lastVideoUrl = entity.video.videoUrl;
                    }
                    // A new PlayMtaListener is set on each load; it reads pageParams when clicked.
                    player.setMtaListener(new PlayMtaListener(this));
                    videoContainer.addView(player, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    titleTop.setVisibility(View.VISIBLE);
                    titleTop.setText(entity.title);
                    // With video, the title moves to titleTop. The regular title and subtitle
                    // become INVISIBLE rather than GONE, so they keep their space.
                    title.setVisibility(View.INVISIBLE);
                    subTitle.setVisibility(View.INVISIBLE);
                } else {
                    titleTop.setVisibility(View.INVISIBLE);
                    title.setVisibility(View.VISIBLE);
                    title.setText(entity.title);
                    if (TextUtils.isEmpty(entity.subTitle)) {
                        subTitle.setVisibility(View.INVISIBLE);
                    } else {
                        subTitle.setVisibility(View.VISIBLE);
                        subTitle.setText(entity.subTitle);
                    }
                    // Like the player, the cover view is created once and reused.
                    if (coverImage == null) {
                        coverImage = new SimpleDraweeView(getThisActivity());
                        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    videoContainer.addView(coverImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    JDImageUtils.displayImage(entity.indexImage, coverImage);
                }
                PredictFormatUtils.displayAuthorPic(entity.userPic, authorPic);
                authorName.setText(entity.userName);
                // An empty location leaves whatever text authorAddress already had.
                if (!TextUtils.isEmpty(entity.location)) {
                    authorAddress.setText(entity.location);
                }
                liveTime.setText(PredictFormatUtils.formatTime(entity.publishTime));
                remindButton.bind(entity, this.liveId, pageParams);
                authorContent.setOnClickListener(new AuthorClickListener(this, entity));
                // The first load sets the data before setAdapter, so no notify is needed. Later
                // loads reuse the adapter and call notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new PredictAdapter(this);
                    adapter.setData(entity, pageParams);
                    adapter.setHuoDongListener(this);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(entity, pageParams);
                    adapter.notifyDataSetChanged();
                }
                // The listener is replaced on each load, so item clicks use the latest entity's
                // unionId, pin and other fields.
                adapter.setItemClickListener(new GoodsClickListener(entity));
            }
        } else {
            // A failure after the page has been shown is ignored, which keeps the loaded content
            // visible.
            if (shareInfo != null) {
                return;
            }
            // Messages "1", "2" and "3" each show the error layout with a fixed text. Any other
            // non-success message shows the network-failure layout, whose retry reloads the same
            // id.
            if ("1".equals(event.getMessage())) {
                errorLayout.setVisibility(View.VISIBLE);
                errorMsg.setText("内容获取失败，请稍后再试");
            } else if ("2".equals(event.getMessage())) {
                errorLayout.setVisibility(View.VISIBLE);
                errorMsg.setText("该版本客户端不支持访问，请升级");
            } else if ("3".equals(event.getMessage())) {
                errorLayout.setVisibility(View.VISIBLE);
                errorMsg.setText("视频加载失败，请稍后再试");
            } else {
                netFailLayout.showFail(new RetryClickListener(this), false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back undoes the fullscreen state instead of leaving the page. It restores
        // portrait orientation, clears the window flags and returns the top area to topHeight.
        if (player != null && fullscreen) {
            // leave fullscreen and restore the portrait layout of the top area
            Activity thisActivity = getThisActivity();
            // If either is null, the back press is consumed without doing anything and fullscreen
            // stays true.
            if (thisActivity != null && topContent != null) {
                fullscreen = false;
                player.showFullBtn();
                player.setUiFullScreenState(false);
                thisActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                WindowManager.LayoutParams attributes = thisActivity.getWindow().getAttributes();
                attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                thisActivity.getWindow().setAttributes(attributes);
                thisActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // The cast here and in enterFullscreen requires topContent to sit inside a
                // LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topContent.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = topHeight;
                topContent.setLayoutParams(layoutParams);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback pauses when the page is hidden, but the player is kept so it can be reused.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after release, so the null checks elsewhere skip the released
        // player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Share does nothing until a successful load has built shareInfo.
        if (id == R.id.predict_faxian_share) {
            if (shareInfo != null) {
                ShareUtil.panel(getThisActivity(), shareInfo);
                JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeShare", PAGE_NAME, pageParams, "Live_Foreshow");
            }
        } else if (id == R.id.predict_faxian_close) {
            // The close button goes through onBackPressed, so in fullscreen it first exits
            // fullscreen. btn_predict_back finishes the page directly.
            onBackPressed();
        } else if (id == R.id.btn_predict_back) {
            finish();
        }
    }

    @Override
    public final void onTypeChanged(PredictEvent event) {
        // The event type is compared with REMIND_TYPE followed by "0" or "1"; any other type sets
        // state 2. The state is applied to the item recorded by onHuoDongClick.
        if (event.getType().equals(PredictEventConstants.REMIND_TYPE + "0")) {
            adapter.updateHuoDongState(huoDongPosition, huoDongIndex, 0);
        } else if (event.getType().equals(PredictEventConstants.REMIND_TYPE + "1")) {
            adapter.updateHuoDongState(huoDongPosition, huoDongIndex, 1);
        } else {
            adapter.updateHuoDongState(huoDongPosition, huoDongIndex, 2);
        }
    }

    @Override
    public final void onHuoDongClick(int position, int innerIndex) {
        // This only records the indices; onTypeChanged applies the new state later.
        huoDongPosition = position;
        huoDongIndex = innerIndex;
    }

    /**
     * Reached from the player's fullscreen button listener, which exists only after the player is
     * created, so player is used without a check. The height becomes the display height read at
     * call time.
     */
    public final void enterFullscreen(Activity activity, FrameLayout layout) {
        if (activity != null && layout != null) {
            fullscreen = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().invalidate();
            player.hideFullBtn();
            player.setUiFullScreenState(true);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DPIUtil.getDefaultDisplay().getHeight();
            layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Dispatches on the clicked view's tag: sku, shop or recommend entity. Views with any other
     * tag, or no tag, do nothing.
     */
    private final class GoodsClickListener implements View.OnClickListener {
        private final PredictEntity entity;

        public GoodsClickListener(PredictEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View v) {
            if (v.getTag() instanceof PredictSkuEntity) {
                PredictSkuEntity entity = (PredictSkuEntity) v.getTag();
                // The sku is passed together with the page entity's unionId, pin, id, style and
                // channel.
                CpsUnplGenerateInteractor.getData(entity.sku, this.entity.unionId, this.entity.pin, "7", this.entity.id, this.entity.style, this.entity.channel);
                PredictNavigator.openJump(getThisActivity(), entity.jump);
                // The sku click is reported only when the view carries a String event id under
                // predict_buy_btn_event_id. The report appends the sku, promotionId and liveType
                // to pageParams, for example pageParams + "_S_P_0".
                Object event = v.getTag(R.id.predict_buy_btn_event_id);
                if (event instanceof String) {
                    JDMtaUtils.onClickWithPageId(getThisActivity(), String.valueOf(event), PAGE_NAME, pageParams+"_"+ PredictFormatUtils.toText(entity.sku) + "_" + PredictFormatUtils.toText(entity.promotionId)+"_"+ PredictFormatUtils.liveType, "Live_Foreshow");
                }
            } else if (v.getTag() instanceof PredictShop) {
                PredictShop entity = (PredictShop) v.getTag();
                PredictNavigator.openJump(getThisActivity(), entity.jump);
                // Shop clicks append the shopId to pageParams.
                JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeShop", PAGE_NAME, pageParams + "_" + PredictFormatUtils.toText(entity.shopId), "Live_Foreshow");
            } else if (v.getTag() instanceof PredictRecommendEntity) {
                PredictRecommendEntity entity = (PredictRecommendEntity) v.getTag();
                PredictNavigator.openJump(getThisActivity(), entity.jump);
                // Recommend clicks report pageParams unchanged.
                JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeRecommendList", PAGE_NAME, pageParams, "Live_Foreshow");
            }
        }
    }

}
