/*
 * JSON body that sends only the device UUID, under the key device_uuid, with no credential.
 */
package com.fenroro.aeon.network.request;

import com.google.gson.annotations.SerializedName;

public class GetCaptchaRequest {
    @SerializedName("device_uuid")
    String deviceUuid;

    public GetCaptchaRequest(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }
}
