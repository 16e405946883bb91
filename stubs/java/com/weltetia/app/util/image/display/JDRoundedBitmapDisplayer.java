// Stand-in for the absent in-house SDK: com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer
// (rounded-corner display of a loaded image). Holds the corner radius in pixels; JDImageUtils
// turns it into Fresco RoundingParams.
package com.weltetia.app.util.image.display;

public class JDRoundedBitmapDisplayer {

    private final int cornerRadiusPixels;

    public JDRoundedBitmapDisplayer(int cornerRadiusPixels) {
        this.cornerRadiusPixels = cornerRadiusPixels;
    }

    public int getCornerRadiusPixels() {
        return cornerRadiusPixels;
    }
}
