/*
 * Builds an authenticated JSON body for a range that ends today and starts six months back. Both
 * dates are formatted yyyy/MM/dd in the default locale and time zone.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TransactionRequest {
    private int channel = 1;

    @SerializedName("credential")
    private Credential credential;

    @SerializedName("query_start_date")
    String startDate;

    @SerializedName("query_end_date")
    String endDate;

    private TransactionRequest() {

    }

    public static TransactionRequest getRequest(Context context) {
        TransactionRequest request = new TransactionRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );

        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        request.endDate = date.format(calendar.getTime());
        // Only MONTH changes, so the day of month is kept. From day 31 in MONTH 11, the target is
        // day 31 of MONTH 5, which has 30 days, so the lenient Calendar moves it to day 1 of MONTH
        // 6.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 6);
        request.startDate = date.format(calendar.getTime());

        return request;
    }
}
