/*
 * Builds the JSON body that sends a password to be confirmed along with the stored session
 * credential. Only getRequest can create one, and it reads the access token and UUID from
 * SharedPreferenceUtil at call time.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class ConfirmPasswordRequest {
    private int channel = 1;
    @SerializedName("credential")
    private Credential credential;

    private String pwd;

    private ConfirmPasswordRequest() {}

    public static ConfirmPasswordRequest getRequest(Context context, String pwd) {
        ConfirmPasswordRequest request = new ConfirmPasswordRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.pwd = pwd;

        return request;
    }
}
