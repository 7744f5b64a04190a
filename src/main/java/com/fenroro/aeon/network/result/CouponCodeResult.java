/*
 * Response whose payload pairs one Coupon with a redeem code string, both fields of the
 * CouponCodeInfo returned by getResult.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Coupon;

public class CouponCodeResult extends BaseResult {

    private CouponCodeInfo results;

    @Override
    public CouponCodeInfo getResult() {
        return results;
    }

    public class CouponCodeInfo {
        /**
         * The coupon comes from my_coupon_info, while CouponDetailResult reads its coupon from
         * my_coupon_history_info instead.
         */
        @SerializedName("my_coupon_info")
        private Coupon couponInfo;
        /**
         * Kept as the string received under redeem_code.
         */
        @SerializedName("redeem_code")
        private String redeemCode;

        public Coupon getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(Coupon couponInfo) {
            this.couponInfo = couponInfo;
        }

        public String getRedeemCode() {
            return redeemCode;
        }

        public void setRedeemCode(String redeemCode) {
            this.redeemCode = redeemCode;
        }
    }
}
