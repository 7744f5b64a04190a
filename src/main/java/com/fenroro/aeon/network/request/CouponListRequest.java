/*
 * Builds the JSON body for listing the member's coupons, carrying the stored credential and a
 * coupon_is_free flag. The one-argument factory leaves the flag at 0, and the two-argument one
 * sets it to 1 when isFree is true.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class CouponListRequest {
    @SerializedName("coupon_is_free")
    private int couponIsFree = 0;
    private Credential credential;

    /**
     * Private so that instances come only from getRequest, and both of its overloads fill the
     * credential.
     */
    private CouponListRequest() {}

    public static CouponListRequest getRequest(Context context) {
        CouponListRequest request = new CouponListRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        return request;
    }

    public static CouponListRequest getRequest(Context context, boolean isFree) {
        CouponListRequest request = new CouponListRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        if (isFree)
            request.couponIsFree = 1;
        return request;
    }
}
