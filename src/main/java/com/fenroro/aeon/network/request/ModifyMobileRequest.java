/*
 * Builds the authenticated JSON body that sends a mobile number together with a password.
 * getRequest reads the credential from SharedPreferenceUtil at call time and copies both arguments
 * in without checking them.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class ModifyMobileRequest {
    private int channel = 1;
    @SerializedName("credential")
    private Credential credential;

    private String mobile;
    private String password;

    private ModifyMobileRequest() {}

    /**
     * The argument order is mobile, then password. Both are Strings, so a swapped call still
     * compiles.
     */
    public static ModifyMobileRequest getRequest(Context context, String mobile, String password) {
        ModifyMobileRequest request = new ModifyMobileRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );

        request.mobile = mobile;
        request.password = password;

        return request;
    }
}
