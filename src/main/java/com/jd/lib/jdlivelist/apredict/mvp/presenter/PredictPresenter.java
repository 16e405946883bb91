package com.jd.lib.jdlivelist.apredict.mvp.presenter;

import com.jd.lib.jdlivelist.apredict.mvp.view.PredictView;
import com.weltetia.cleanmvp.presenter.BasePresenter;

/**
 * Holds the preview page as its UI. Results are handed to the page by PredictLoader, so nothing
 * is dispatched here.
 */
public class PredictPresenter extends BasePresenter<PredictView> {
}
