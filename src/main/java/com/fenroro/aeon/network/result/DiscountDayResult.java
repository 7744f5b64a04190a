/*
 * Response whose payload carries two button flags and an integer discount day flag, read from
 * button_enabled, button_display and discount_day_flag.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;

public class DiscountDayResult extends BaseResult {

    private DisCountDay results;

    @Override
    public DisCountDay getResult() {
        return results;
    }

    public class DisCountDay {
        @SerializedName("button_enabled")
        private boolean isButtonEnabled;
        @SerializedName("button_display")
        private boolean isButtonDisplay;
        @SerializedName("discount_day_flag")
        private int discountDayFlag;

        public boolean isButtonEnabled() {
            return isButtonEnabled;
        }

        public boolean isButtonDisplay() {
            return isButtonDisplay;
        }

        public int getDiscountDayFlag() {
            return discountDayFlag;
        }
    }
}
