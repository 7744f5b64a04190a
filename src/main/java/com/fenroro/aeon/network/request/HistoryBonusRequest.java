/*
 * Builds an authenticated JSON body asking for a date range that ends today and starts six months
 * earlier. Both dates are formatted as yyyy/MM/dd with the device's default locale and time zone.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HistoryBonusRequest {
    @SerializedName("credential")
    private Credential credential;

    @SerializedName("query_start_date")
    String startDate;

    @SerializedName("query_end_date")
    String endDate;

    private int channel = 1;

    private HistoryBonusRequest() {

    }

    public static HistoryBonusRequest getRequest(Context context) {
        HistoryBonusRequest request = new HistoryBonusRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );

        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        request.endDate = date.format(calendar.getTime());
        // MONTH may go negative. In March (MONTH 2), 2 - 6 = -4, which the lenient Calendar rolls
        // back to September (MONTH 8) of the previous year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 6);
        request.startDate = date.format(calendar.getTime());

        return request;
    }
}
