/*
 * Derives the player's layout in the immersive feed from a LayoutSpec copied out of an item
 * entity, the container size and the screen orientation. The public getters turn these into bottom
 * padding, gravity and target height, each keyed on getLayoutType. getLayoutType reads the spec's
 * layout type or, when layout is disabled, infers one from the video's aspect ratio. In landscape,
 * or with no spec, the layout type is not used.
 */
package com.jd.lib.videoimmersion.control;

import android.graphics.Point;
import android.view.Gravity;

import com.jd.lib.videoimmersion.control.RotateScreenManager.OrientationListener.Orientation;
import com.jd.lib.videoimmersion.model.VideoImmersionEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 竖屏播放时的布局辅助类，收集与布局相关的各因素，以支持布局相关API
 */

public final class LayoutHelper {
    static final class LayoutSpec {
        int layoutType;
        int adaptationType;
        int screenType;
        int videoWidth;
        int videoHeight;

        /**
         * Needs entity.videoInfo to be non-null; the values are copied once as ints, so later
         * changes to the entity are not seen.
         */
        LayoutSpec(VideoImmersionEntity.ItemEntity entity) {
            layoutType = entity.layoutType;
            adaptationType = entity.adaptationType;
            screenType = entity.screenType;
            videoWidth = entity.videoInfo.vw;
            videoHeight = entity.videoInfo.vh;
        }
    }

    private LayoutSpec spec;
    private Orientation orientation = Orientation.PORT;
    private boolean layoutEnabled = true;
    private Point size;
    private static final int bottomInset = DPIUtil.dip2px(56);//竖屏时底部留白高度

    final void setSize(Point size) {
        this.size = size;
    }

    final Point getSize() {
        return size;
    }

    final void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * 当期横竖屏方向是否与当前将要播放的视频的布局相匹配
     * @return boolean
     */
    public final boolean isOrientationMatched() {
        // A null size never matches; a square size matches both orientations.
        return size != null && ((orientation == Orientation.PORT && size.x <= size.y) ||
                (orientation == Orientation.LAND && size.x >= size.y));
    }

    /**
     * 获取底部留白
     * @return 内间距
     */
    public final int getBottomPadding() {
        int padding = 0;
        // Only types 0 and 1 reserve the 56 dp strip; full-screen type 2, unknown types, landscape
        // and a missing spec all get 0.
        if (orientation != Orientation.LAND && spec != null) {
            switch (getLayoutType()) {
                case 0://横屏样式
                case 1://竖屏样式
                    padding = bottomInset;
                    break;
                case 2://满屏样式
                default:
                    break;
            }
        }
        return padding;
    }

    /**
     * 获取内容的重心
     * @return 重心枚举值
     */
    public final int getGravity() {
        int gravity = Gravity.TOP;
        if (orientation != Orientation.LAND && spec != null) {
            switch (getLayoutType()) {
                default://竖屏下各样式均靠上
                    break;
            }
        } else {
            gravity = Gravity.CENTER;//横屏或无布局信息时，将内容重心水平竖直居中
        }
        return gravity;
    }

    /**
     * 根据不同布局或屏幕方向，自动计算目标播放控件高度，宽度自然也是确定值。
     * @param defaultHeight 无法计算时返回的默认高度
     * @return 播放控件目标高度
     */
    public final int getTargetHeight(int defaultHeight) {
        int targetHeight = defaultHeight;
        if (spec != null && size != null) {
            if (orientation == Orientation.LAND) {
                // In landscape the target height equals the height of size.
                targetHeight = size.y;
            } else {
                switch (getLayoutType()) {
                    case 0://横屏样式
                        // Fixed 4:3 box: a width of 1080 gives 810.
                        targetHeight = (int) (size.x * 3F / 4);
                        break;
                    case 1://竖屏样式
                        // Follows the video's own ratio: width 1080 with a 720x1280 video gives
                        // 1080 * 1280 / 720 = 1920.
                        targetHeight = (int) (size.x * (spec.videoHeight / (float) spec.videoWidth));
                        break;
                    case 2://全屏样式
                        targetHeight = size.y;
                        break;
                    default:
                        break;
                }
            }
        }
        return targetHeight;
    }

    /**
     * 竖屏且adaptationType为1时返回1，否则返回0
     * @return int
     */
    final int getAspectRatio() {
        // spec must be non-null here, unlike in the other getters that check it.
        return orientation != Orientation.LAND && layoutEnabled && spec.adaptationType == 1 ? 1 : 0;
    }

    final LayoutSpec getSpec() {
        return spec;
    }

    /**
     * 根据当前自适应类型和样式类型获取布局样式
     * @return 布局样式
     */
    private int getLayoutType() {
        // With no spec, portrait style 1 is the fallback.
        int layoutType = 1;
        if (spec != null) {
            if (layoutEnabled) {
                layoutType = spec.layoutType;
            } else {
                boolean fullControl = false;
                if (spec != null) {
                    if (layoutEnabled) {
                        fullControl = spec.screenType == 0;
                    } else {
                        fullControl = spec.videoWidth * 4 < spec.videoHeight * 3;
                    }
                }
                // With layout disabled the aspect ratio decides: 720x1280 gives 2880 < 3840, so
                // full screen (2); 1920x1080 gives 5760 >= 4320, so landscape style (0); 1000x1200
                // passes neither test and stays portrait style (1).
                if (fullControl) {
                    layoutType = 2;
                } else if (spec.videoWidth * 3 >= spec.videoHeight * 4) {
                    layoutType = 0;
                }
            }
        }
        return layoutType;
    }

    LayoutHelper(LayoutSpec spec, Point size, Orientation orientation) {
        this.spec = spec;
        this.size = size;
        this.orientation = orientation;
    }
}
