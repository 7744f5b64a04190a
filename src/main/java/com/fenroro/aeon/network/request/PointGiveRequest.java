/*
 * Builds the authenticated JSON body that sends a card number, a receiver mobile and a point
 * amount under cardNo, receiverMobile and point. getRequest reads the credential from
 * SharedPreferenceUtil at call time. The amount is kept as a String, so nothing here parses it or
 * checks its range.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class PointGiveRequest {
    @SerializedName("credential")
    private Credential credential;
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("receiverMobile")
    private String receiverMobile;
    @SerializedName("point")
    private String point;

    private PointGiveRequest() {}

    public static PointGiveRequest getRequest(Context context, String cardNo, String receiverMobile, String point) {
        PointGiveRequest request = new PointGiveRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.cardNo = cardNo;
        request.receiverMobile = receiverMobile;
        request.point = point;

        return request;
    }
}
