/*
 * Response whose payload wraps a coupon list from the my_coupon_list key; getResult returns the
 * wrapper and getMyCouponList the list.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Coupon;

import java.util.ArrayList;

public class MyCouponListResult extends BaseResult {

    private MyCouponHistory results;

    @Override
    public MyCouponHistory getResult() {
        return results;
    }

    /**
     * Named like the wrapper in CouponHistoryResult, yet it reads my_coupon_list, not
     * my_coupon_history.
     */
    public class MyCouponHistory {
        @SerializedName("my_coupon_list")
        private ArrayList<Coupon> myCouponList;

        public ArrayList<Coupon> getMyCouponList() {
            return myCouponList;
        }

        public void setMyCouponList(ArrayList<Coupon> myCouponList) {
            this.myCouponList = myCouponList;
        }
    }
}
