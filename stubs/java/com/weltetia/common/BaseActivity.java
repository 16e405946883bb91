// Stand-in for the absent in-house SDK: com.weltetia.common.BaseActivity (base FragmentActivity of every screen:
// HTTP pool, main-thread posting, resume listeners, status bar handling and the page PV).
package com.weltetia.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.IResumeListener;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements IMyActivity {
    /**
     * Lets the content draw under a transparent status bar (applied in onPostCreate, so it may be set
     * after super.onCreate but before the content is shown).
     */
    public boolean statusBarTransparentEnable = false;
    /**
     * Status bar switch. When off, the status bar is left as the system draws it.
     */
    public boolean statusBarTintEnable = true;
    /**
     * When true a page PV with the page id is sent on each resume.
     */
    public boolean isUseBasePV = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IResumeListener> resumeListeners = new ArrayList<>();
    private HttpGroup httpGroup;
    private String pageId;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (statusBarTintEnable && statusBarTransparentEnable && Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isUseBasePV && pageId != null) {
            JDMtaUtils.sendPagePv(this, getClass().getName(), "", pageId, "");
        }
        // A copy, because listeners may remove themselves while being called.
        for (IResumeListener listener : new ArrayList<>(resumeListeners)) {
            listener.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public HttpGroup getHttpGroupaAsynPool() {
        if (httpGroup == null) {
            httpGroup = new HttpGroup();
        }
        return httpGroup;
    }

    public Activity getThisActivity() {
        return this;
    }

    /**
     * Height of the system status bar when the content is drawn under it, otherwise 0.
     */
    public int getStatusHeight() {
        if (statusBarTintEnable && statusBarTransparentEnable) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        return 0;
    }

    public boolean isStatusBarTintEnable() {
        return statusBarTintEnable;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setUseBasePV(boolean useBasePV) {
        this.isUseBasePV = useBasePV;
    }

    /**
     * Called when the share panel opened from this screen is closed.
     */
    public void onShareClose() {
    }

    @Override
    public void addResumeListener(IResumeListener listener) {
        if (listener != null && !resumeListeners.contains(listener)) {
            resumeListeners.add(listener);
        }
    }

    @Override
    public void removeResumeListener(IResumeListener listener) {
        resumeListeners.remove(listener);
    }
}
