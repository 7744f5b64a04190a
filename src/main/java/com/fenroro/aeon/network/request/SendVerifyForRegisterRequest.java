/*
 * JSON body carrying a mobile, a code and the device UUID, with verifyType 0 and channel 1 fixed.
 * Only deviceUuid has an explicit JSON key.
 */
package com.fenroro.aeon.network.request;

import com.google.gson.annotations.SerializedName;

public class SendVerifyForRegisterRequest {
    @SerializedName("device_uuid")
    String deviceUuid;
    String mobile;
    int verifyType = 0;
    int channel = 1;
    String code;

    public SendVerifyForRegisterRequest(String mobile, String code, String deviceUuid) {
        this.mobile = mobile;
        this.code = code;
        this.deviceUuid = deviceUuid;
    }
}
