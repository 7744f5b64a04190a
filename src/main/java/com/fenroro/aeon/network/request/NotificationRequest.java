/*
 * Builds an authenticated JSON body asking for a date range that ends today and starts three
 * months earlier, plus a full_content flag supplied by the caller. Dates use yyyy/MM/dd in the
 * device's default locale and time zone.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotificationRequest {
    private int channel = 1;

    @SerializedName("credential")
    private Credential credential;

    @SerializedName("query_start_date")
    String startDate;

    @SerializedName("query_end_date")
    String endDate;

    @SerializedName("full_content")
    private boolean fullContent;

    private NotificationRequest() {

    }

    public static NotificationRequest getRequest(Context context, boolean fullContent) {
        NotificationRequest request = new NotificationRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );

        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        request.endDate = date.format(calendar.getTime());
        // MONTH may go below zero. In January (MONTH 0), 0 - 3 = -3, which the lenient Calendar
        // rolls back to October (MONTH 9) of the previous year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 3);
        request.startDate = date.format(calendar.getTime());

        request.fullContent = fullContent;

        return request;
    }
}
