// Stand-in for the absent in-house SDK: com.weltetia.common.utils.JDImageUtils (image loading into
// a SimpleDraweeView). Loads through Fresco: the options become the drawee hierarchy's placeholder,
// failure image and rounding, the url goes into a Fresco controller, and the optional listener is
// called from the controller's callbacks (main thread). An empty url shows the options' empty-url
// image (or nothing) and counts as a failed load.
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

public final class JDImageUtils {

    private static final int PLACEHOLDER_GRAY = 0xFFEEEEEE;

    private JDImageUtils() {
    }

    public static void displayImage(String url, SimpleDraweeView view) {
        displayImage(url, view, null, null);
    }

    public static void displayImage(String url, SimpleDraweeView view, JDDisplayImageOptions options) {
        displayImage(url, view, options, null);
    }

    public static void displayImage(final String url, final SimpleDraweeView view, JDDisplayImageOptions options,
                                    final JDImageLoadingListener listener) {
        if (view == null) {
            return;
        }
        if (options == null) {
            options = new JDDisplayImageOptions();
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (options.getImageOnLoading() != 0) {
            hierarchy.setPlaceholderImage(options.getImageOnLoading());
        } else if (options.getPlaceholder() != JDDisplayImageOptions.PLACEHOLDER_NONE) {
            hierarchy.setPlaceholderImage(new ColorDrawable(PLACEHOLDER_GRAY));
        } else {
            hierarchy.setPlaceholderImage(null);
        }
        if (options.getImageOnFail() != 0) {
            hierarchy.setFailureImage(options.getImageOnFail());
        } else {
            hierarchy.setFailureImage(null);
        }
        hierarchy.setRoundingParams(options.getDisplayer() == null ? null
                : RoundingParams.fromCornersRadius(options.getDisplayer().getCornerRadiusPixels()));

        if (TextUtils.isEmpty(url)) {
            view.setController(null);
            if (options.getImageForEmptyUri() != 0) {
                hierarchy.setPlaceholderImage(options.getImageForEmptyUri());
            }
            if (listener != null) {
                listener.onLoadingStarted(url, view);
                listener.onLoadingFailed(url, view, new JDFailReason(new IllegalArgumentException("empty image url")));
            }
            return;
        }

        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setOldController(view.getController())
                .setControllerListener(listener == null ? null : new BaseControllerListener<ImageInfo>() {
                    private boolean done;

                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        done = false;
                        listener.onLoadingStarted(url, view);
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        done = true;
                        Bitmap bitmap = imageInfo instanceof CloseableStaticBitmap
                                ? ((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap() : null;
                        listener.onLoadingComplete(url, view, bitmap);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        done = true;
                        listener.onLoadingFailed(url, view, new JDFailReason(throwable));
                    }

                    @Override
                    public void onRelease(String id) {
                        if (!done) {
                            listener.onLoadingCancelled(url, view);
                        }
                    }
                })
                .build());
    }
}
