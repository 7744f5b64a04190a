/*
 * Builds the authenticated JSON body that sends a Member.MemberInfo object under member_info,
 * along with fixed channel and verify_send values. The credential comes from SharedPreferenceUtil
 * when getRequest runs. The MemberInfo instance is stored by reference, so changes made to it
 * before serialization show up in the body.
 */
package com.fenroro.aeon.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Credential;
import com.fenroro.aeon.network.data.Member;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

public class MemberUpdateRequest {
    private int channel = 1;
    @SerializedName("verify_send")
    private int verifySend = 2;

    @SerializedName("credential")
    private Credential credential;

    @SerializedName("member_info")
    private Member.MemberInfo memberInfo;

    private MemberUpdateRequest() {}

    public static MemberUpdateRequest getRequest(Context context, Member.MemberInfo memberInfo) {
        MemberUpdateRequest request = new MemberUpdateRequest();

        request.credential = new Credential(
                SharedPreferenceUtil.getInstance(context).getAccessToken(),
                SharedPreferenceUtil.getInstance(context).getUuid()
        );
        request.memberInfo = memberInfo;

        return request;
    }
}
