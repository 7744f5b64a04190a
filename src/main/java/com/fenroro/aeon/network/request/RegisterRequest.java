/*
 * JSON body that sends a Member.MemberInfo under member_info with the device UUID and fixed
 * channel and verify_send values. No credential is included, and the MemberInfo is held by
 * reference.
 */
package com.fenroro.aeon.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Member;

public class RegisterRequest {
    @SerializedName("device_uuid")
    String deviceUuid;

    private int channel = 1;
    @SerializedName("verify_send")
    private int verifySend = 2;
    @SerializedName("member_info")
    private Member.MemberInfo memberInfo;

    public RegisterRequest(Member.MemberInfo memberInfo, String deviceUuid) {
        this.memberInfo = memberInfo;
        this.deviceUuid = deviceUuid;
    }
}
