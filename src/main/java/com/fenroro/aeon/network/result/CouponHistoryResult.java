/*
 * Response whose payload wraps a list of coupons from the my_coupon_history key; getResult returns
 * the wrapper and getMyCouponHistory the list.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Coupon;

import java.util.ArrayList;

public class CouponHistoryResult extends BaseResult {

    private MyCouponHistory results;

    @Override
    public MyCouponHistory getResult() {
        return results;
    }

    /**
     * Shares its name with the wrapper in MyCouponListResult but reads a different key, so the two
     * are not interchangeable.
     */
    public class MyCouponHistory {
        @SerializedName("my_coupon_history")
        private ArrayList<Coupon> myCouponHistory;

        public ArrayList<Coupon> getMyCouponHistory() {
            return myCouponHistory;
        }

        public void setMyCouponHistory(ArrayList<Coupon> myCouponHistory) {
            this.myCouponHistory = myCouponHistory;
        }
    }
}
