package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Coupon;

import java.util.ArrayList;

public class CouponListResult extends BaseResult {
    private CouponHistory results;

    @Override
    public CouponHistory getResult() {
        return results;
    }

    public class CouponHistory {
        /**
         * Read from the coupons key, like VoucherListResult. Null when the key is absent.
         */
        @SerializedName("coupons")
        private ArrayList<Coupon> mCouponList;

        public ArrayList<Coupon> getCouponList() {
            return mCouponList;
        }
    }
}
