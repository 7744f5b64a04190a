/*
 * Builds a JSON body that carries the session credential together with the password kept in
 * SharedPreferenceUtil, so the caller supplies neither. All three values are read when getRequest
 * runs, so later changes to the stored values do not reach a request already built.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class DefaultPasswordRequest {
    private int channel = 1;
    @SerializedName("credential")
    private Credential credential;
    private String password;

    private DefaultPasswordRequest() {}

    public static DefaultPasswordRequest getRequest(Context context) {
        DefaultPasswordRequest request = new DefaultPasswordRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.password = SharedPreferenceUtil.getInstance(context).getPassword();

        return request;
    }
}
