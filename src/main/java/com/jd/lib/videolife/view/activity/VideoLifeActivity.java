/*
 * Hosts a tabbed video page: a ViewPager of per-tab fragments under a tab strip, with an
 * atmosphere background image behind the top bars. onCreate lays out the views around the
 * transparent status bar and reads the entry tab id and link extras, then builds the presenter.
 * showTabList filters the tabs, picks the first tab to show and builds the pager, and showNetFail
 * shows the error page instead. createTabFragment turns each kept tab into a fragment according to
 * its clientFuncType. currentTabIndex drives updateAtmosphere, which shows the atmosphere image
 * only on vertical-video tabs.
 */
package com.jd.lib.videolife.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.TabEntity;
import com.jd.lib.jdlivelist.view.widget.CustomizedTabLayout;
import com.jd.lib.videolife.model.VideoLifeTabItemEntity;
import com.jd.lib.videolife.model.VideoLifeTabJump;
import com.jd.lib.videolife.model.VideoLifeTabListEntity;
import com.jd.lib.videolife.presenter.VideoLifePresenter;
import com.jd.lib.videolife.presenter.VideoLifeTabView;
import com.jd.lib.videolife.tracking.TrackingParams;
import com.jd.lib.videolife.view.fragment.ShortVideoListFragment;
import com.jd.lib.videolife.view.fragment.VideoLifeFragment;
import com.jd.lib.videolife.view.fragment.VideoVertListFragment;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JsonParser;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.widget.custom.CustomChannelFollowView;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoLifeActivity extends BaseActivity implements VideoLifeTabView {

    public interface ShareCallback {
        void share();
    }

    /**
     * Tabs kept by showTabList, in pager order: index i is pager page i, tabEntities entry i, and
     * the position that createTabFragment reads.
     */
    ArrayList<VideoLifeTabItemEntity> tabItems;
    List<TabEntity> tabEntities;

    private View listLayout;
    private int firstTabIndex = -1;             // 首个要显示的tab
    private ViewPager viewPager;
    private CustomizedTabLayout tabLayout;
    private View shareButton;

    View statusBarBg;
    View titleBg;
    View tabBg;
    /**
     * Replaced with an empty map, sized to the tab count, on every showTabList call.
     */
    Map<String, Integer> atmosphereHeights;
    SimpleDraweeView atmosphereImage;

    /**
     * Fragment cache keyed by position. It is emptied in showTabList before a new adapter is
     * attached, so it does not carry fragments from an earlier tab list.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();
    private FragmentPagerAdapter pagerAdapter;
    private CustomChannelFollowView followView;

    /**
     * Stays -1 until showTabList picks a tab. When previousTabIndex is -1, onTabClicked reports an
     * empty previous id.
     */
    int currentTabIndex = -1;
    int previousTabIndex = -1;

    private String entranceId = null;
    private HashMap<String, String> extraParams = null;

    VideoLifePresenter presenter;
    CustomNetFailLayout netFailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("DemoVideo_List");
        setUseBasePV(true);
        statusBarTransparentEnable = true;
        setContentView(R.layout.vl_activity_video_life);

        // The list is pushed down and the status bar background is sized by this height, so
        // content starts below the status bar.
        int statusHeight = getStatusHeight();
        listLayout = findViewById(R.id.vl_layout_list);
        FrameLayout.LayoutParams refreshLayoutParams
                = (FrameLayout.LayoutParams) listLayout.getLayoutParams();
        refreshLayoutParams.topMargin += statusHeight;
        listLayout.setLayoutParams(refreshLayoutParams);

        findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));

        atmosphereImage = (SimpleDraweeView) findViewById(R.id.img_atmosphere);
        // The pivot sits at the top centre, so any scaling of the image grows downward and evenly
        // to both sides.
        atmosphereImage.setPivotY(0);
        atmosphereImage.setPivotX(DPIUtil.getWidth() / 2);
        // Example: at density 2 with a 50px status bar, the height is 163 + 50 = 213px.
        setAtmosphereHeight(DPIUtil.dip2px(81.5f) + getStatusHeight());

        statusBarBg = findViewById(R.id.bg_status_bar);
        ViewGroup.LayoutParams statusBgLp = statusBarBg.getLayoutParams();
        statusBgLp.height = statusHeight;
        statusBarBg.setLayoutParams(statusBgLp);

        titleBg = findViewById(R.id.bg_title);
        tabBg = findViewById(R.id.bg_tab);

        shareButton = findViewById(R.id.title_share);
        // Stays hidden until showShareButton is called.
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new ShareClickListener(this));

        followView = (CustomChannelFollowView) findViewById(R.id.custom_follow_channel);
        followView.setChannelId("310");

        tabLayout = (CustomizedTabLayout) findViewById(R.id.pager_tab);
        tabLayout.initStyle();
        tabLayout.initLayout();
        // Made visible only when showTabList has more than one tab.
        tabLayout.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        Intent intent = getIntent();
        // Optional id of the tab to open first; showTabList matches it against the item ids.
        entranceId = intent.getStringExtra("id");
        extraParams = new HashMap<>();
        // These entry values go only to the fragment of the first shown tab; see
        // createTabFragment.
        extraParams.put("fromName", intent.getStringExtra("fromName"));
        extraParams.put("innerLink", intent.getStringExtra("innerLink"));

        // Created last, once every view field that showTabList and showNetFail use has been set.
        presenter = new VideoLifePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        previousTabIndex = -1;
    }

    /**
     * 显示列表
     */
    public final void showTabList(VideoLifeTabListEntity list) {
        // Rebuilds all tab state from the given list; tabItems, tabEntities, atmosphereHeights and the
        // fragment cache are replaced.
        if (netFailLayout != null) {
            // A successful list dismisses any error page left by an earlier showNetFail.
            netFailLayout.closeFail();
        }

        tabItems = new ArrayList<>();
        int tabListSize = list.indexBanner == null ? 0 : list.indexBanner.size();
        for (int i = 0; i < tabListSize; i++) {
            final VideoLifeTabItemEntity item = list.indexBanner.get(i);
            // 数据校验
            if (item.jump == null
                    || item.jump.des == null
                    || (TextUtils.isEmpty(item.title) && TextUtils.isEmpty(item.indexImage))) {
                // An item needs a jump with a destination and at least a title or an icon;
                // otherwise it is dropped.
                continue;
            }

            boolean isShortVideo = false;

            VideoLifeTabJump jump = item.jump;
            if (jump.des != null) {
                // Only DiscRecommend with style 2 and subPosition 42 counts as a short video tab.
                // Any other DiscRecommend item falls through and is dropped below.
                if (jump.des.equals("DiscRecommend")) {
                    String jumpStyle = jump.getParamsValue("style");
                    String subPosition = jump.getParamsValue("subPosition");
                    if (!TextUtils.isEmpty(jumpStyle)
                            && !TextUtils.isEmpty(subPosition)
                            && "2".equals(jumpStyle)
                            && "42".equals(subPosition)) {
                        isShortVideo = true;
                    }
                }
            }

            if (isShortVideo) {
                if (firstTabIndex == -1) {
                    // firstTabIndex indexes tabItems, not list.indexBanner, because skipped items
                    // are not counted.
                    firstTabIndex = tabItems.size();
                }
                // 下面用于标识当前是哪一种类型页面
                item.clientFuncType = 1;
                tabItems.add(item);
            } else {
                // Destinations other than m and VideoMixedList are not added.
                if (item.jump.des.equals("m")) {
                    // H5 页面
                    item.clientFuncType = 2;
                    tabItems.add(item);
                } else if ("VideoMixedList".equals(item.jump.des)) {
                    if (firstTabIndex == -1) {
                        // Example: kept tabs [m, VideoMixedList, DiscRecommend] give firstTabIndex
                        // 1, because the H5 branch in this loop never sets it.
                        firstTabIndex = tabItems.size();
                    }
                    // 竖版视频页面
                    item.clientFuncType = 5;
                    tabItems.add(item);
                }
            }
        }
        // 无可用 TAB 时，默认添加「精选」
        if (tabItems.size() == 0) {
            // The default tab carries the same style and subPosition values the short video rule
            // checks, so its fragment receives them like a server tab would, with an empty id.
            final VideoLifeTabItemEntity defaultTab = new VideoLifeTabItemEntity();
            defaultTab.id = "";
            defaultTab.title = "精选";
            defaultTab.jump = new VideoLifeTabJump();
            defaultTab.jump.des = "DiscRecommend";
            defaultTab.jump.putParamsValue("style", "2");
            defaultTab.jump.putParamsValue("subPosition", "42");
            defaultTab.clientFuncType = 1;
            tabItems.add(defaultTab);
        }

        tabEntities = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            VideoLifeTabItemEntity item = tabItems.get(i);
            TabEntity tabEntity = new TabEntity();
            tabEntity.name = item.title;
            tabEntity.icon = item.indexImage;
            if (TextUtils.isEmpty(tabEntity.name)) {
                // Icon-only tabs still get a fallback text name.
                tabEntity.name = "活动";
            }
            tabEntities.add(tabEntity);

            // 根据 intent 中指定的 tab id 确认首个要显示的 tab
            if (entranceId != null && item.id != null && entranceId.equals(item.id)) {
                // An id match overrides the first non-H5 choice and may select an H5 tab. With
                // duplicate ids, the last match wins.
                firstTabIndex = i;
            }
        }
        // Only H5 tabs, or the default tab: the first one is shown.
        if (firstTabIndex == -1) {
            firstTabIndex = 0;
        }
        // Set here because updateAtmosphere, called just below, reads it.
        currentTabIndex = firstTabIndex;

        atmosphereHeights = new HashMap<>(tabEntities.size());
        // Only the first shown tab's background image is loaded at this point.
        loadAtmosphere(tabItems.get(firstTabIndex).atmosphereImage);
        updateAtmosphere();

        if (tabEntities.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        }

        tabLayout.setOnPageChangeListener(new PageChangeListener(this));
        fragments.clear();
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabSpacing(DPIUtil.dip2px(12));
        tabLayout.setTabs(tabEntities);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setViewPager(viewPager);

        currentTabIndex = firstTabIndex;
        viewPager.setCurrentItem(firstTabIndex);
        // ViewPager sends no page change when the chosen page is already page 0, so the tab
        // tracking is run directly for that case.
        if (firstTabIndex == 0) {
            onTabClicked(0);
        }
    }

    public final void showNetFail() {
        // The status bar margin is added only on first use; later failures reuse the layout
        // without growing the offset.
        if (netFailLayout == null) {
            netFailLayout = (CustomNetFailLayout) findViewById(R.id.net_fail_layout);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) netFailLayout.getLayoutParams();
            params.topMargin += getStatusHeight();
            netFailLayout.setLayoutParams(params);
        }
        netFailLayout.showFail(new ErrorRetryListener(this));
    }

    public final void showShareButton() {
        if (shareButton != null) {
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    final void onTabClicked(int index) {
        // Does nothing before showTabList has built the tabs.
        if (tabItems == null || tabItems.size() < index) {
            return;
        }
        // The event value is the clicked tab id, an underscore, then the previous tab id, e.g.
        // "12_7". It is "12_" when previousTabIndex is -1.
        JDMtaUtils.onClickWithPageId(this, "DemoVideo_ListTab", VideoLifeActivity.class.getSimpleName(), "" + tabItems.get(index).id + "_" + (previousTabIndex == -1 ? "" : tabItems.get(previousTabIndex).id), "DemoVideo_List");
        // The clicked tab id becomes the page parameter for later tracking.
        TrackingParams.setPageParam(tabItems.get(index).id);
    }

    final Fragment createTabFragment(int position) {
        Fragment fragment = null;
        VideoLifeTabJump jump = tabItems.get(position).jump;
        // The bundle is built from the jump's params JSON; only the H5 case below uses it.
        Bundle bundle = JumpUtil.getBundleFromJson((jump.params != null)
                ? JsonParser.parseParamsJsonFromString(jump.params)
                : null);
        switch (tabItems.get(position).clientFuncType) {
            // 短视频列表页面
            case 1: {
                // Entry extras go to this fragment only when it is the first shown tab; every
                // other tab gets null.
                fragment = ShortVideoListFragment.newInstance(
                        1,
                        jump.getParamMap(),
                        position == firstTabIndex ? extraParams : null,
                        jump.getParamsValue("subPosition"),
                        tabItems.get(position).id);
            }
            break;
            case 2:
                // H5 tab: the bundle from the jump params, plus flags for the top bar, the native
                // check and immersive mode.
                fragment = new CommonMFragment();
                bundle.putBoolean("isTopBarGone", true);
                bundle.putBoolean("needCheckToNative", false);
                bundle.putBoolean("switch_immersive", false);
                fragment.setArguments(bundle);
                break;
            case 5: {
                // Only the first shown tab receives the entry innerLink.
                String innerLink = position == firstTabIndex
                        ? extraParams.get("innerLink")
                        : null;
                fragment = VideoVertListFragment.newInstance(
                        innerLink,
                        jump.getParamsValue("vertlisttype"),
                        jump.getParamsValue("subPosition"),
                        jump.getParamsValue("pid"),
                        jump.getParamsValue("bannertype"),
                        tabItems.get(position).id);
            }
            break;
        }
        // Any other clientFuncType leaves fragment null, and null is returned. VideoLifeFragment
        // pages get an AtmosphereListener bound to this activity.
        if (fragment != null && fragment instanceof VideoLifeFragment) {
            ((VideoLifeFragment) fragment).setAtmosphereBgListener(new AtmosphereListener(this));
        }
        return fragment;
    }

    /**
     * 载入背景
     */
    final void loadAtmosphere(String atmosphere) {
        if (atmosphereImage != null) {
            // One placeholder drawable covers the loading, failure and empty-address states, so a
            // tab without an image still shows the default background.
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.showImageOnLoading(R.drawable.bg_vl_atmosphere);
            options.showImageOnFail(R.drawable.bg_vl_atmosphere);
            options.showImageForEmptyUri(R.drawable.bg_vl_atmosphere);
            JDImageUtils.displayImage(atmosphere, atmosphereImage, options);
        }
    }

    final void setAtmosphereHeight(int height) {
        if (atmosphereImage != null) {
            ViewGroup.LayoutParams lp = atmosphereImage.getLayoutParams();
            lp.height = height;
            atmosphereImage.setLayoutParams(lp);
        }
    }

    final void updateAtmosphere() {
        if (tabItems == null || tabItems.size() <= currentTabIndex) {
            return;
        }
        VideoLifeTabItemEntity currentTab = tabItems.get(currentTabIndex);
        // Only vertical video tabs (type 5) show the atmosphere image. Other tabs hide it and make
        // all three top backgrounds fully opaque; on type 5 the backgrounds' alpha is left
        // unchanged.
        if (currentTab.clientFuncType != 5) {
            if (atmosphereImage != null) {
                atmosphereImage.setVisibility(View.GONE);
            }
            if (statusBarBg != null && titleBg != null && tabBg != null) {
                statusBarBg.setAlpha(1.0f);
                titleBg.setAlpha(1.0f);
                tabBg.setAlpha(1.0f);
            }
        } else if (atmosphereImage != null) {
            atmosphereImage.setVisibility(View.VISIBLE);
        }
    }

    public boolean isRetain() {
        return false;
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

    public void showToast(String content) {

    }
}
