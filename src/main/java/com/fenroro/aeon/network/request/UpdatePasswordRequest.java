/*
 * Builds the authenticated JSON body that sends an old and a new password under old_password and
 * new_password. getRequest reads the credential from SharedPreferenceUtil at call time. The
 * argument order is old, then new, and since both are Strings a swapped call still compiles.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class UpdatePasswordRequest {
    private int channel = 1;
    private Credential credential;
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("new_password")
    private String newPassword;

    private UpdatePasswordRequest() {}

    public static UpdatePasswordRequest getRequest(Context context, String oldPassword, String newPassword) {
        UpdatePasswordRequest request = new UpdatePasswordRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.newPassword = newPassword;
        request.oldPassword = oldPassword;

        return request;
    }
}
