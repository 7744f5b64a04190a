/*
 * Builds the JSON body for a coupon detail query: the stored credential, the coupon id under
 * my_coupon_id, and a coupon_is_free flag. Both factories do the same credential setup, and the
 * second lets callers set the flag.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class CouponDetailRequest {
    /**
     * Stays 0 unless the three-argument factory is called with isFree true, which sets it to 1.
     */
    @SerializedName("coupon_is_free")
    private int couponIsFree = 0;
    private Credential credential;
    @SerializedName("my_coupon_id")
    private String couponId;

    private CouponDetailRequest() {

    }

    public static CouponDetailRequest getRequest(Context context, String couponId) {
        CouponDetailRequest request = new CouponDetailRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.couponId = couponId;
        return request;
    }

    public static CouponDetailRequest getRequest(Context context, String couponId, boolean isFree) {
        CouponDetailRequest request = new CouponDetailRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.couponId = couponId;
        // Passing false leaves the default 0, so getRequest(context, id, false) yields the same
        // body as getRequest(context, id).
        if (isFree)
            request.couponIsFree = 1;
        return request;
    }
}
