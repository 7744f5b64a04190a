/*
 * Pairs a member access token with a device UUID, serialized by Gson under the snake_case keys
 * shown; it is built through its constructor and has no getters or setters.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

public class Credential {

    @SerializedName("member_access_token")
    String memberAccessToken;

    @SerializedName("device_uuid")
    String deviceUuid;

    public Credential(String memberAccessToken, String deviceUuid) {
        this.memberAccessToken = memberAccessToken;
        this.deviceUuid = deviceUuid;
    }
}
