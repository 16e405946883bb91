/*
 * A UI contract for store screens: success and failure callbacks, posting a Runnable, and access
 * to the HttpGroup used for asynchronous requests.
 */
package com.jd.lib.common.store;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public interface StoreBaseView<E> extends IBaseUI {

    void onSuccess(E entity);

    void onFail();

    void post(Runnable runnable);

    HttpGroup getHttpGroupaAsynPool();
}
