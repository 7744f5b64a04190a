/*
 * Builds the smallest authenticated JSON body, holding just the session credential and the channel
 * value. The access token and UUID are read from SharedPreferenceUtil each time getRequest is
 * called.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class DefaultRequest {
    @SerializedName("credential")
    private Credential credential;
    private int channel = 1;

    private DefaultRequest() {}

    public static DefaultRequest getRequest(Context context) {
        DefaultRequest request = new DefaultRequest();
        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );

        return request;
    }
}
