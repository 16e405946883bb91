// Stand-in for the absent in-house SDK: com.weltetia.app.util.image.listener.JDImageLoadingListener
// (image load callbacks). JDImageUtils calls it on the main thread from Fresco's controller
// listener.
package com.weltetia.app.util.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;

public interface JDImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, JDFailReason failReason);

    /** loadedImage is null when the decoded image is not a plain bitmap (e.g. animated). */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
