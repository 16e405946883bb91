// Stand-in for the absent in-house SDK: com.weltetia.common.entity.ShareInfo (what the share panel
// is given). Plain holder; ShareUtil.panel shows it and keeps the last one for tests.
package com.weltetia.common.entity;

import android.graphics.Bitmap;

public class ShareInfo {

    private String title;
    private String summary;
    private String wxContent;
    private String url;
    private String wxMomentsContent;
    private String extra;
    private String iconUrl;
    private Bitmap shareLogo;
    private String eventFrom;
    private String titleTimeline;
    private String channels;
    private String mpId;
    private String mpPath;
    private String mpIconUrl;

    public ShareInfo() {
    }

    public ShareInfo(String url, String title, String summary, String iconUrl, String eventFrom) {
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.iconUrl = iconUrl;
        this.eventFrom = eventFrom;
    }

    /** Argument order as the project calls it: (title, content, content, url, "", "", avatar, null, ""). */
    public ShareInfo(String title, String summary, String wxContent, String url, String wxMomentsContent,
                     String extra, String iconUrl, Bitmap shareLogo, String eventFrom) {
        this.title = title;
        this.summary = summary;
        this.wxContent = wxContent;
        this.url = url;
        this.wxMomentsContent = wxMomentsContent;
        this.extra = extra;
        this.iconUrl = iconUrl;
        this.shareLogo = shareLogo;
        this.eventFrom = eventFrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setShareLogo(Bitmap shareLogo) {
        this.shareLogo = shareLogo;
    }

    public void setEventFrom(String eventFrom) {
        this.eventFrom = eventFrom;
    }

    public void setTitleTimeline(String titleTimeline) {
        this.titleTimeline = titleTimeline;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public void setMpPath(String mpPath) {
        this.mpPath = mpPath;
    }

    public void setMpIconUrl(String mpIconUrl) {
        this.mpIconUrl = mpIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ShareInfo{title=" + title + ", summary=" + summary + ", wxContent=" + wxContent
                + ", url=" + url + ", wxMomentsContent=" + wxMomentsContent + ", extra=" + extra
                + ", iconUrl=" + iconUrl + ", eventFrom=" + eventFrom + ", titleTimeline=" + titleTimeline
                + ", channels=" + channels + ", mpId=" + mpId + ", mpPath=" + mpPath
                + ", mpIconUrl=" + mpIconUrl + ", shareLogo=" + (shareLogo != null) + "}";
    }
}
