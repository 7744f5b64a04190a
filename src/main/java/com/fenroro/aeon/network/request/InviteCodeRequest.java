/*
 * Builds the JSON body that submits an invite code for the stored session. The credential is read
 * from SharedPreferenceUtil when getRequest runs, and the code is sent under invite_code without
 * any check.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class InviteCodeRequest {
    private int channel = 1;

    @SerializedName("credential")
    private Credential credential;

    @SerializedName("invite_code")
    private String inviteCode;

    private InviteCodeRequest() {}

    public static InviteCodeRequest getRequest(Context context, String inviteCode) {
        InviteCodeRequest request = new InviteCodeRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.inviteCode = inviteCode;

        return request;
    }
}
