/*
 * Holds a member's point history for one card and period, with the individual entries in
 * bonusHistoryInfo. Each entry's getBonusAddDate reformats the server timestamp for display, and
 * falls back to Utils.convertDateHyphen when the text cannot be parsed.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PointHistory {
    private String cardNo;
    private String year;
    private String month;

    /**
     * This list stays null if the key is absent, so callers that iterate it must check for null
     * first.
     */
    @SerializedName("bonus_history_info")
    private ArrayList<PointHistoryInfo> bonusHistoryInfo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public ArrayList<PointHistoryInfo> getBonusHistoryInfo() {
        return bonusHistoryInfo;
    }

    public void setBonusHistoryInfo(ArrayList<PointHistoryInfo> bonusHistoryInfo) {
        this.bonusHistoryInfo = bonusHistoryInfo;
    }

    public class PointHistoryInfo {
        @SerializedName("bonus_count")
        private String bonusCount;
        @SerializedName("bonus_add_date")
        private String bonusAddDate;
        @SerializedName("bonus_type")
        private String bonusType;
        private String memo;
        String displayDate;

        public String getDisplayDate() {
            return displayDate;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getBonusCount() {
            return bonusCount;
        }

        public void setBonusCount(String bonusCount) {
            this.bonusCount = bonusCount;
        }

        public String getBonusAddDate() {
            // The fallback is computed first, so if parsing below fails, the
            // Utils.convertDateHyphen result is still returned.
            String formattedDate = Utils.convertDateHyphen(bonusAddDate);
            try {
                // Expects text shaped like year-month-dayThour:minute:second and rewrites it as
                // day-month-year with the same time. Both formatters use the default time zone, so
                // the clock time is not shifted. DateFormat.parse stops once the pattern is
                // matched, so trailing text such as fractional seconds is ignored.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(bonusAddDate);
                formattedDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);
            } catch (Exception e) {
                // Reached when bonusAddDate is null or does not start with the expected pattern;
                // the error is only printed, and the fallback value is returned.
                e.printStackTrace();
            }
            return formattedDate;
        }

        public void setBonusAddDate(String bonusAddDate) {
            this.bonusAddDate = bonusAddDate;
        }

        public String getBonusType() {
            return bonusType;
        }

        public void setBonusType(String bonusType) {
            this.bonusType = bonusType;
        }
    }
}
