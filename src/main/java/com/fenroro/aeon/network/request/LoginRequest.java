/*
 * JSON body carrying an account and password, tagged with the device UUID under device_uuid and
 * with login_type and channel fixed at 1.
 */
package com.fenroro.aeon.network.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    String account;
    String password;
    int login_type = 1;

    int channel = 1;

    @SerializedName("device_uuid")
    String deviceUuid;

    public LoginRequest(String account, String password, String deviceUuid) {
        this.account = account;
        this.password = password;
        this.deviceUuid = deviceUuid;
    }
}
