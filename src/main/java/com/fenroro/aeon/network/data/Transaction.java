package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The purchases of one month. month is "1" to "12" without padding, as it names the month_<m>
 * string resource.
 */
public class Transaction {
    private String year;
    private String month;

    @SerializedName("transaction_history_info")
    private ArrayList<Info> infos;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public ArrayList<Info> getInfos() {
        return infos;
    }

    /**
     * One purchase. displayDate is set locally on the first purchase of each month.
     */
    public static class Info {
        /**
         * One currency symbol followed by the amount, e.g. "$1200.00".
         */
        private String cost;

        private ArrayList<Detail> detail;

        private transient String displayDate;

        public String getCost() {
            return cost;
        }

        public ArrayList<Detail> getDetail() {
            return detail;
        }

        public String getDisplayDate() {
            return displayDate;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }

        /**
         * One title/message row of a purchase (date, store, points ...).
         */
        public static class Detail {
            private String title;
            private String message;

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
