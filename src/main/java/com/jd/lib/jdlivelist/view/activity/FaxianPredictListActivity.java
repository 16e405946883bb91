/*
 * Shows the upcoming live list as a refreshable, paged list built with BaseUIRecyleView under a
 * title with a back arrow. refresh and loadMore both call LiveCommingListLoader with the tabId
 * extra and a lazily built Observable, passing true for a fresh first page and false for the next
 * page. Its "refresh", "loadMore" and "error" events go to the predict actions, which fill
 * listView and loadMoreView. When status is set, onResume redraws the error view from it; onResume
 * also reloads reminders and redraws the list, and onDestroy clears the Observable and destroys
 * the reminder helper.
 */
package com.jd.lib.jdlivelist.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.jd.lib.jdlivelist.R;
import com.jd.lib.jdlivelist.actions.LiveListReminderUtil;
import com.jd.lib.jdlivelist.request.LiveCommingListLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ReqStatus;
import com.weltetia.common.listui.TitleView;
import com.weltetia.corelib.utils.Log;

public class FaxianPredictListActivity extends BaseActivity implements ILoadMore, IRefresh {
    /**
     * Package-visible so the predict actions can fill it; refresh sends no request while it is
     * null.
     */
    BaseUIRecyleView listView;
    private Observable observable;
    LoadMoreView loadMoreView;//底部加载视图
    ReqStatus status;//请求错误状态，页面恢复时据此重新显示错误视图

    private LiveCommingListLoader loader;
    private String tabId;//tabId--标签进入带进来的参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Live_ForeshowConverge");

        //底部加载视图
        loadMoreView = new LoadMoreView(this);

        //列表
        listView = new BaseUIRecyleView();
        listView.setIRefresh(this);
        listView.setILoadMore(this);
        listView.setLoadMoreView(loadMoreView);
        listView.setHasTop(true);
        // The list layout is inflated with no parent; its title view is set up below and the whole
        // view becomes the content view.
        View view = listView.onCreateView(getLayoutInflater(), null);

        //标题
        TitleView titleView = listView.getTitleView();
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackgroundResource(com.weltetia.common.R.drawable.common_title_background);
        titleView.setLeftVisible(true);
        titleView.setTitle(getResources().getString(R.string.video_list_title_predict));
        titleView.setLeftResource(com.weltetia.common.R.drawable.common_navigator_back);
        titleView.setLeftOnClickListener(new PredictBackClickListener(this));

        listView.setVisibleThreshold(3);
        // Tapping retry on the footer calls loadMore again for the next page.
        loadMoreView.setRetry(new PredictRetryClickListener(this));

        if (view != null) {
            view.setBackgroundColor(Color.WHITE);
        }
        setContentView(view);

        //移除窗口背景
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);
        }

        // tabId stays null without extras and is then passed unchanged to every load.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tabId = getIntent().getExtras().getString("tabId");
        }

        // The first page is requested as soon as the view is set up.
        refresh();
    }

    private LiveCommingListLoader getLoader() {
        if (loader == null) {
            loader = new LiveCommingListLoader();
        }
        return loader;
    }

    /**
     * Subscribes the three predict actions once and returns the same Observable on every later
     * call until onDestroy nulls it.
     */
    private Observable getObservable() {
        if (observable != null) {
            return observable;
        }
        observable = new Observable()
                .subscribe("error", new PredictErrorAction(this))
                .subscribe("refresh", new PredictRefreshAction(this))
                .subscribe("loadMore", new PredictLoadMoreAction(this));
        return observable;
    }

    public void refresh() {
        if (Log.D) {
            Log.d("FaxianPredictListActivity", "refresh()");
        }
        if (listView != null) {
            // Dropping the previous error state first means onResume will not redraw an old error
            // for this new request.
            status = null;
            getLoader().loadCommingList(this, getObservable(), tabId, true);
        }
    }

    public void loadMore() {
        if (loadMoreView != null) {
            // The footer shows loading before the request; the load-more action later sets NOMORE
            // when fewer than 15 items arrive.
            loadMoreView.setStatus(ReqStatus.LOADING);
        }
        getLoader().loadCommingList(this, getObservable(), tabId, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reminders are reloaded on every resume.
        LiveListReminderUtil.getInstance().loadReminders();

        if (listView != null) {
            //刷新列表，修改提醒/取消提醒情况
            listView.notifyDataSetChanged();

            if (status != null) {
                //顶部错误视图
                if (listView != null) {
                    listView.removeError();
                    // Style 1 is used for DATA_EMPTY and 0 for any other status, the same choice
                    // ErrorAction makes on the live list.
                    listView.showError(null, status == ReqStatus.DATA_EMPTY ? 1 : 0, new PredictErrorRetryListener(this));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (observable != null) {//释放观察者
            observable.clear();
            observable = null;
        }

        //释放提醒工具类
        LiveListReminderUtil.getInstance().destroy();
    }
}
