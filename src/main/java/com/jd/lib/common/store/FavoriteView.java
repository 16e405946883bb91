/*
 * A UI contract for favorite screens that adds showResult for a channel id to the StoreBaseView
 * callbacks.
 */
package com.jd.lib.common.store;

public interface FavoriteView<E> extends StoreBaseView<E> {

    void showResult(int channelId);

}
