/*
 * Builds the JSON body that hands one of the member's coupons to another mobile number. getRequest
 * fills the credential from SharedPreferenceUtil at call time and copies the coupon id and the
 * receiving mobile into my_coupon_id and member_mobile.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class CouponGiveRequest {
    private int channel = 1;
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("my_coupon_id")
    private String couponId;
    @SerializedName("member_mobile")
    private String transferMobile;

    private CouponGiveRequest() {}

    /**
     * Neither argument is checked here.
     */
    public static CouponGiveRequest getRequest(Context context, String couponId, String transferMobile) {
        CouponGiveRequest request = new CouponGiveRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.couponId = couponId;
        request.transferMobile = transferMobile;

        return request;
    }
}
