// Stand-in for the absent in-house SDK: com.weltetia.app.util.image.JDDisplayImageOptions (how an
// image is shown while loading, on failure and for an empty url). A chained builder; the getters
// are read by JDImageUtils. By default a light gray placeholder is shown while loading; placeholder
// kind 17 means "no placeholder" (see JDImageContants).
package com.weltetia.app.util.image;

import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.app.util.image.placeholder.JDImageContants;

public class JDDisplayImageOptions {

    /** The placeholder kind callers pass for "no placeholder". */
    public static final int PLACEHOLDER_NONE = 17;

    private int placeholder = JDImageContants.GRAY_BACKGROUND;
    private int imageOnLoading;
    private int imageOnFail;
    private int imageForEmptyUri;
    private JDRoundedBitmapDisplayer displayer;

    public JDDisplayImageOptions setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public JDDisplayImageOptions showImageOnLoading(int resId) {
        this.imageOnLoading = resId;
        return this;
    }

    public JDDisplayImageOptions showImageOnFail(int resId) {
        this.imageOnFail = resId;
        return this;
    }

    public JDDisplayImageOptions showImageForEmptyUri(int resId) {
        this.imageForEmptyUri = resId;
        return this;
    }

    public JDDisplayImageOptions displayer(JDRoundedBitmapDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getImageOnLoading() {
        return imageOnLoading;
    }

    public int getImageOnFail() {
        return imageOnFail;
    }

    public int getImageForEmptyUri() {
        return imageForEmptyUri;
    }

    public JDRoundedBitmapDisplayer getDisplayer() {
        return displayer;
    }
}
