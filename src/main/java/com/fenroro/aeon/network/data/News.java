/*
 * Holds one news item as Gson builds it from JSON. getOnlineDatetime and getOfflineDatetime return
 * the raw times passed through Utils.convertDate, while their setters store whatever text they are
 * given, so a set followed by a get does not return the same string. All other getters return
 * their fields unchanged.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.utils.Utils;

public class News {

    private String id;

    private String title;

    private String summary;

    private String content;

    @SerializedName("feature_image")
    private ImageInfo featureImage;

    @SerializedName("feature_image_small")
    private ImageInfo featureImageSmall;

    @SerializedName("feature_detail_image")
    private ImageInfo featureDetailImage;

    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("online_datetime")
    private String onlineDatetime;

    @SerializedName("offline_datetime")
    private String offlineDatetime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ImageInfo getFeatureImage() {
        return featureImage;
    }

    public void setFeatureImage(ImageInfo featureImage) {
        this.featureImage = featureImage;
    }

    public ImageInfo getFeatureImageSmall() {
        return featureImageSmall;
    }

    public void setFeatureImageSmall(ImageInfo featureImageSmall) {
        this.featureImageSmall = featureImageSmall;
    }

    public ImageInfo getFeatureDetailImage() {
        return featureDetailImage;
    }

    public void setFeatureDetailImage(ImageInfo featureDetailImage) {
        this.featureDetailImage = featureDetailImage;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * The conversion runs on every call rather than once at parse time, so the field always keeps
     * the server's original text.
     */
    public String getOnlineDatetime() {
        return Utils.convertDate(onlineDatetime);
    }

    public void setOnlineDatetime(String onlineDatetime) {
        this.onlineDatetime = onlineDatetime;
    }

    public String getOfflineDatetime() {
        return Utils.convertDate(offlineDatetime);
    }

    public void setOfflineDatetime(String offlineDatetime) {
        this.offlineDatetime = offlineDatetime;
    }
}
