/*
 * Holds one coupon as Gson reads it from JSON, with each key given by @SerializedName. The date
 * getters pass the stored text through Utils helpers before returning it, while every other getter
 * returns its field as stored. Setters store raw text, so a value that is set and then read back
 * through a date getter comes back converted, not as it was passed.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.utils.Utils;

public class Coupon {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("redeem_start_date")
    private String redeemStartDate;

    @SerializedName("redeem_end_date")
    private String redeemEndDate;

    @SerializedName("coupon_states_name")
    private String couponStatesName;

    @SerializedName("coupon_states_time")
    private String couponStatesTime;

    private String content;

    @SerializedName("coupon_states")
    private String couponStates;

    @SerializedName("redeem_type")
    private String redeemType;

    /**
     * Points are kept as the string received; callers that need a number must parse it themselves.
     */
    @SerializedName("coupon_points")
    private String couponPoints;

    @SerializedName("coupon_no")
    private String couponNo;

    /**
     * The small and detail images are separate ImageInfo objects, and either one stays null if its
     * key is missing from the reply.
     */
    @SerializedName("feature_image_small")
    private ImageInfo featureImageSmall;

    @SerializedName("feature_detail_image")
    private ImageInfo featureDetailImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImageInfo getFeatureImageSmall() {
        return featureImageSmall;
    }

    public void setFeatureImageSmall(ImageInfo featureImageSmall) {
        this.featureImageSmall = featureImageSmall;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns Utils.convertDate applied to the stored raw start date, not the raw field;
     * getRedeemEndDate does the same for the end date.
     */
    public String getRedeemStartDate() {
        return Utils.convertDate(redeemStartDate);
    }

    public void setRedeemStartDate(String redeemStartDate) {
        this.redeemStartDate = redeemStartDate;
    }

    public String getRedeemEndDate() {
        return Utils.convertDate(redeemEndDate);
    }

    public void setRedeemEndDate(String redeemEndDate) {
        this.redeemEndDate = redeemEndDate;
    }

    public String getCouponStatesName() {
        return couponStatesName;
    }

    public void setCouponStatesName(String couponStatesName) {
        this.couponStatesName = couponStatesName;
    }

    /**
     * Passes the raw value through Utils.convertDateTime, a different helper from the one the
     * redeem-date getters use.
     */
    public String getCouponStatesTime() {
        return Utils.convertDateTime(couponStatesTime);
    }

    public void setCouponStatesTime(String couponStatesTime) {
        this.couponStatesTime = couponStatesTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCouponStates() {
        return couponStates;
    }

    public void setCouponStates(String couponStates) {
        this.couponStates = couponStates;
    }

    public ImageInfo getFeatureDetailImage() {
        return featureDetailImage;
    }

    public void setFeatureDetailImage(ImageInfo featureDetailImage) {
        this.featureDetailImage = featureDetailImage;
    }

    public String getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(String redeemType) {
        this.redeemType = redeemType;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public void setCouponPoints(String couponPoints) {
        this.couponPoints = couponPoints;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }
}
