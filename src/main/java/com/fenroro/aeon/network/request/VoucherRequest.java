/*
 * Builds the authenticated JSON body that sends a coupon id and a card number, with memo fixed to
 * "Redeem" and channel fixed to 1. The key here is coupon_id, while the coupon request classes
 * beside it use my_coupon_id for their coupon field.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class VoucherRequest {
    private int channel = 1;
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("coupon_id")
    private String couponId;
    private String memo = "Redeem";
    @SerializedName("cardNo")
    private String cardNo;

    private VoucherRequest() {}

    public static VoucherRequest getRequest(Context context, String couponId, String cardNo) {
        VoucherRequest request = new VoucherRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.couponId = couponId;
        request.cardNo = cardNo;

        return request;
    }
}
