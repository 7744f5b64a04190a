/*
 * Read-only view of a member card reply: Gson fills the fields by reflection and there are no
 * setters. If a key is absent, both booleans stay false and discountDayFlag stays 0.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

public class MemberCardInfo {
    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("button_enabled")
    private boolean isButtonEnabled;

    @SerializedName("button_display")
    private boolean isButtonDisplay;

    @SerializedName("discount_day_flag")
    private int discountDayFlag;

    public String getCardNumber() {
        return cardNumber;
    }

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
