/*
 * Plain JSON body pairing a member access token with a push token, with platform fixed to
 * "android". There are no constructor arguments, so both tokens stay null until the setters are
 * called.
 */
package com.fenroro.aeon.network.request;

import com.google.gson.annotations.SerializedName;

public class PushTokenRequest {
    private String platform = "android";

    @SerializedName("member_access_token")
    private String memberAccessToken;
    @SerializedName("push_token")
    private String pushToken;

    public String getMemberAccessToken() {
        return memberAccessToken;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.memberAccessToken = memberAccessToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
