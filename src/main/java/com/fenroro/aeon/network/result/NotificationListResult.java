/*
 * Response whose payload holds a list of Notification entries plus a count of unread ones, both
 * fields of the NotificationInfo returned by getResult.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Notification;

import java.util.ArrayList;

public class NotificationListResult extends BaseResult {

    private NotificationInfo results;

    @Override
    public NotificationInfo getResult() {
        return results;
    }

    public class NotificationInfo {
        @SerializedName("push_history_info")
        ArrayList<Notification> infos;
        /**
         * Taken from not_read_count as sent; it is not computed from the list and can be
         * overwritten with setNotReadCount.
         */
        @SerializedName("not_read_count")
        int notReadCount;

        public ArrayList<Notification> getPushHistoryInfo() {
            return infos;
        }

        public int getNotReadCount() {
            return notReadCount;
        }

        public void setNotReadCount(int notReadCount) {
            this.notReadCount = notReadCount;
        }
    }
}
