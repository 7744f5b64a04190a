/*
 * Wraps the member's points summary, which Gson reads from the bonus_summary_info object of a
 * reply. The nested class makes the values ready to display: point getters return "0" when a count
 * is missing, and date getters pass raw dates through Utils.convertDate.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.utils.Utils;

public class MemberBonusInfo {
    @SerializedName("bonus_summary_info")
    private BonusSummaryInfo bonusSummaryInfo;

    public BonusSummaryInfo getBonusSummaryInfo() {
        return bonusSummaryInfo;
    }

    public void setBonusSummaryInfo(BonusSummaryInfo bonusSummaryInfo) {
        this.bonusSummaryInfo = bonusSummaryInfo;
    }

    /**
     * The class is static, so Gson can create it without an enclosing MemberBonusInfo instance.
     */
    public static class BonusSummaryInfo {
        @SerializedName("total_points")
        private String totalPoints;
        @SerializedName("next_year_bonus_end_date")
        private String nextYearBonusEndDate;
        @SerializedName("this_year_bonus_end_date")
        private String thisYearBonusEndDate;
        @SerializedName("this_year_points")
        private String thisYearPoints;
        @SerializedName("next_year_points")
        private String nextYearPoints;

        /**
         * If total_points is absent or null in the JSON, the field stays null and this returns
         * "0", so callers can show it without a null check. An empty string is returned as is, not
         * replaced. The this-year and next-year point getters follow the same rule.
         */
        public String getTotalPoints() {
            return totalPoints == null ? "0" : totalPoints;
        }

        public void setTotalPoints(String totalPoints) {
            this.totalPoints = totalPoints;
        }

        /**
         * Returns the converted date, not the raw field; getNextYearBonusEndDate works the same
         * way.
         */
        public String getThisYearBonusEndDate() {
            return Utils.convertDate(thisYearBonusEndDate);
        }

        public void setThisYearBonusEndDate(String thisYearBonusEndDate) {
            this.thisYearBonusEndDate = thisYearBonusEndDate;
        }

        public String getNextYearBonusEndDate() {
            return Utils.convertDate(nextYearBonusEndDate);
        }

        public void setNextYearBonusEndDate(String nextYearBonusEndDate) {
            this.nextYearBonusEndDate = nextYearBonusEndDate;
        }

        public String getThisYearPoints() {
            return thisYearPoints == null ? "0" : thisYearPoints;
        }

        public void setThisYearPoints(String thisYearPoints) {
            this.thisYearPoints = thisYearPoints;
        }

        public String getNextYearPoints() {
            return nextYearPoints == null ? "0" : nextYearPoints;
        }

        public void setNextYearPoints(String nextYearPoints) {
            this.nextYearPoints = nextYearPoints;
        }
    }
}
