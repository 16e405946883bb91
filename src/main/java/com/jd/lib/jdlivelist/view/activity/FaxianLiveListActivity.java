/*
 * Hosts the live-stream list. onCreate reads the optional tab name, anchor and link extras, sizes
 * the status bar, title and tab bar, attaches a pager adapter over the shared fragments list, then
 * calls loadData. loadData hands a lazily built Observable to LiveListLoader, and the four actions
 * subscribed to it write back into this activity's package-visible fields (tabs, fragments,
 * shareInfo, xView, errorView). Those actions fill the fragments list and notify the adapter, so
 * the adapter must exist before any tab result arrives. onDestroy clears and drops the Observable,
 * and any pop-up xView follows onResume and onStop.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.model.entity.ShareInfoEntity;
import com.jd.lib.jdlivelist.model.entity.TabEntity;
import com.jd.lib.jdlivelist.request.LiveListLoader;
import com.jd.lib.jdlivelist.view.widget.CustomizedTabLayout;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.XView.XView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.widget.custom.CustomChannelFollowView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * “发现”页的直播列表
 */
public class FaxianLiveListActivity extends BaseActivity {
    /**
     * Built once by loadData and reused on retries, so the same action instances receive every
     * response; cleared and nulled in onDestroy.
     */
    private Observable observable;
    CustomizedTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * The pager adapter reads count and items from this list; TabsAction clears and refills it
     * with one fragment per non-null tab entry.
     */
    List<Fragment> fragments = new ArrayList<>();
    FragmentPagerAdapter pagerAdapter;
    /**
     * Null until the first tab response; the adapter then titles pages with an empty string, and
     * the page listener reads entries by position.
     */
    List<TabEntity> tabs;

    RelativeLayout contentLayout;//整个界面
    XView xView;
    /**
     * Set by ErrorAction; removeErrorView takes it off the content layout before a new one is
     * added or tabs arrive.
     */
    View errorView;

    /**
     * 需要默认选中的Tab名称
     */
    String tabName;
    /**
     * 传给各Tab页面的锚点参数
     */
    String innerAnchor = "";
    /**
     * 传给各Tab页面的链接参数
     */
    String innerLink;

    /**
     * Filled by ShareInfoAction; while null, the share button only sends its click event and opens
     * no panel.
     */
    ShareInfoEntity shareInfo;
    private CustomChannelFollowView followView;
    private LiveListLoader loader;

    //首次选中页面时不上报埋点
    boolean userScrolled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.D) {
            Log.d("HHH_FaxianLiveListActivity", "onCreate");
        }
        // This screen sends its own page view event from onResume.
        setUseBasePV(false);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Each extra falls back to an empty string when the key is absent; with no extras
                // at all, tabName and innerLink stay null while innerAnchor keeps its empty
                // initial value.
                innerAnchor = bundle.getString("innerAnchor", "");
                tabName = bundle.getString("tabName", "");
                innerLink = bundle.getString("innerLink", "");
            }
        }

        statusBarTransparentEnable = true;
        setContentView(R.layout.activity_faxian_live_list);

        //状态栏
        View statusBar = findViewById(R.id.view_status_bar);
        if (isStatusBarTintEnable()) {//开关打开
            statusBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams statusBarLL = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            if (statusBarLL != null) {
                statusBarLL.height = UnStatusBarTintUtil.getStatusBarHeight(this);
                statusBar.setLayoutParams(statusBarLL);
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    0xFFEB1D5A, 0xFFFD7D46
            });
            statusBar.setBackgroundDrawable(gradientDrawable);
        } else {//开关关闭
            statusBar.setVisibility(View.GONE);
        }

        //标题
        View titleView = findViewById(R.id.ll_title_view);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        if (llParams != null) {
            llParams.height = DPIUtil.getWidthByDesignValue750(88);
            titleView.setLayoutParams(llParams);
        }
        titleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_bg));
        //图片
        SimpleDraweeView logoIv = (SimpleDraweeView) titleView.findViewById(R.id.sdv_logo);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) logoIv.getLayoutParams();
        if (rlParams != null) {
            rlParams.width = DPIUtil.getWidthByDesignValue750(200);
            rlParams.height = DPIUtil.getWidthByDesignValue750(40);
            titleView.findViewById(R.id.sdv_logo).setLayoutParams(rlParams);
        }

        //返回按钮
        titleView.findViewById(R.id.title_back).setOnClickListener(new LiveBackClickListener(this));

        //分享按钮
        titleView.findViewById(R.id.title_share).setOnClickListener(new LiveShareClickListener(this));

        //关注频道入口
        followView = (CustomChannelFollowView) titleView.findViewById(R.id.livelist_follow_channel);
        followView.setChannelId("309");

        //Tab
        tabLayout = (CustomizedTabLayout) findViewById(R.id.tab_view);
        RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        if (tabParams != null) {
            tabParams.height = DPIUtil.getWidthByDesignValue750(80);
        }
        tabLayout.setLayoutParams(tabParams);
        // Page changes reach FaxianLivePageListener through the tab layout, which handles tab
        // click tracking and the follow-tab timestamp.
        tabLayout.setOnPageChangeListener(new FaxianLivePageListener(this));

        //ViewPager
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        //背景
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        if (contentLayout != null) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,new int[]{
                    0xFFFFD1CB,0xFFBFA2C7,0xFF687EBA
            });
            contentLayout.setBackgroundDrawable(drawable);
        }

        //移除窗口背景
        if (getWindow() != null) {
            // The content layout paints its own gradient, so the window background is cleared.
            getWindow().setBackgroundDrawable(null);
        }

        //Adapter
        pagerAdapter = new FaxianLivePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        //请求Tab
        loadData();
    }

    /**
     * 请求Tab等页面数据
     */
    final void loadData() {
        // The loader is created on the first call and reused when the error view's retry button
        // calls this again.
        if (loader == null) {
            loader = new LiveListLoader();
        }
        // Event names map to the actions: "error" shows the error view, "shareInfo" stores share
        // data, "getFXLiveTabs" builds tabs and fragments, and "showXView" may show the pop-up.
        loader.loadHead(this, observable != null ? observable : (observable = new Observable()
                .subscribe("error", new ErrorAction(this))
                .subscribe("shareInfo", new ShareInfoAction(this))
                .subscribe("getFXLiveTabs", new TabsAction(this))
                .subscribe("showXView", new PopXViewAction(this))));
    }

    /**
     * 移除错误视图
     */
    final void removeErrorView() {
        // Both checks make this a no-op before any error view exists or before the content layout
        // is found; errorView keeps its reference after removal.
        if (errorView != null && contentLayout != null) {
            contentLayout.removeView(errorView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view event is sent on every resume, not only after creation.
        JDMtaUtils.sendPagePv(this, "SHVPFinderListViewController", "", "Live_List", "");

        // xView exists only after PopXViewAction has created one.
        if (xView != null) {
            xView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the Observable is cleared and nulled, a later loadData call would build and
        // subscribe a new one.
        if (observable != null) {//释放观察者
            observable.clear();
            observable = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (xView != null) {
            xView.onStop();
        }
    }
}
