/*
 * Response whose payload wraps a list of Voucher entries; getResult returns the wrapper and
 * getVoucherList the list.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Voucher;

import java.util.ArrayList;

public class VoucherListResult extends BaseResult {
    private VoucherHistory results;

    @Override
    public VoucherHistory getResult() {
        return results;
    }

    public class VoucherHistory {
        /**
         * Vouchers are read from the coupons key.
         */
        @SerializedName("coupons")
        private ArrayList<Voucher> mVoucherList;

        /**
         * Returns the stored list itself, not a copy, so edits by the caller change this object;
         * it is null when the key is missing.
         */
        public ArrayList<Voucher> getVoucherList() {
            return mVoucherList;
        }

        public void setVoucherList(ArrayList<Voucher> mVoucherList) {
            this.mVoucherList = mVoucherList;
        }
    }
}
