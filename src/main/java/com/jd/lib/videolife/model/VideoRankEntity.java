/*
 * Ranking response: a list of ranking tabs, each with its own list of video items, plus a sub code
 * and an autoplay flag. TabEntity and its ItemEntity are non-static inner classes. A tab therefore
 * needs an enclosing VideoRankEntity, and an item needs an enclosing tab.
 */
package com.jd.lib.videolife.model;

import com.jd.lib.common.model.entity.BaseTEntity;

import java.util.ArrayList;

public class VideoRankEntity extends BaseTEntity {
    public String subCode;
    public ArrayList<TabEntity> list;

    public int videoListPlayAuto;

    /**
     * Prints only list and the inherited code; subCode and videoListPlayAuto are left out.
     */
    @Override
    public String toString() {
        return "VideoRankEntity{" +
                "list=" + list +
                ", code='" + code + '\'' +
                '}';
    }

    public class TabEntity extends BaseAppearanceItemEntity {
        public String atmosphereImage;
        public String popularId;                 // 33347,
        public String popularTitle;
        public int popularTabSort;                              // 12
        public ArrayList<ItemEntity> articleList;   //榜单article item

        /**
         * Prints the tab fields and nests each article's toString through the list.
         */
        @Override
        public String toString() {
            return "TabEntity{" +
                    "atmosphereImage='" + atmosphereImage + '\'' +
                    ", popularId=" + popularId +
                    ", popularTitle='" + popularTitle + '\'' +
                    ", popularTabSort=" + popularTabSort +
                    ", articleList=" + articleList +
                    '}';
        }

        /**
         * Adds no fields; toString wraps the parent's full output in an ItemEntity{...} shell.
         */
        public class ItemEntity extends BaseVideoListItemEntity {
            @Override
            public String toString() {
                return
                        "ItemEntity{" + super.toString() +
                                "}";
            }
        }
    }
}
