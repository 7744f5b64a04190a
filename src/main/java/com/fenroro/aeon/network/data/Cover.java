/*
 * Holds one cover story item as Gson builds it from JSON: three ImageInfo variants, a redirect
 * URL, summary and content, and online and offline times. Unlike News, getOnlineDatetime and
 * getOfflineDatetime here return the server's raw text unchanged.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.utils.Utils;

public class Cover {

    /**
     * The id is an int, whereas News and Coupon keep their ids as strings, so a non-numeric id in
     * the JSON makes Gson fail to parse this object.
     */
    private int id;

    private String title;

    /**
     * These are three image variants of the same story, using the ImageInfo type that News and
     * Coupon also use; any absent key leaves its field null.
     */
    @SerializedName("feature_image")
    private ImageInfo featureImage;

    @SerializedName("feature_image_small")
    private ImageInfo featureImageSmall;

    @SerializedName("feature_detail_image")
    private ImageInfo featureDetailImage;

    @SerializedName("redirect_url")
    private String redirectUrl;

    private String summary;

    private String content;

    @SerializedName("online_datetime")
    private String onlineDatetime;

    @SerializedName("offline_datetime")
    private String offlineDatetime;

    @SerializedName("publish_date")
    private String publishDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getOnlineDatetime() {
        return onlineDatetime;
    }

    public void setOnlineDatetime(String onlineDatetime) {
        this.onlineDatetime = onlineDatetime;
    }

    public String getOfflineDatetime() {
        return offlineDatetime;
    }

    public void setOfflineDatetime(String offlineDatetime) {
        this.offlineDatetime = offlineDatetime;
    }

    public String getPublishDate() {
        return Utils.convertDate(onlineDatetime);
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
