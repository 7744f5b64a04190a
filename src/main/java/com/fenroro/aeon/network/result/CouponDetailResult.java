/*
 * Response whose payload holds one Coupon and its redeem code, reached through getResult and then
 * getCoupon or getRedeemCode.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Coupon;

public class CouponDetailResult extends BaseResult {

    private CouponInfo results;

    @Override
    public CouponInfo getResult() {
        return results;
    }

    public class CouponInfo {
        /**
         * The coupon is read from the my_coupon_history_info key rather than from my_coupon_info.
         */
        @SerializedName("my_coupon_history_info")
        private Coupon coupon;
        @SerializedName("redeem_code")
        String redeemCode;

        public String getRedeemCode() {
            return redeemCode;
        }

        public Coupon getCoupon() {
            return coupon;
        }
    }
}
