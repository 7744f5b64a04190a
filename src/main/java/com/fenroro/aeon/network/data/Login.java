/*
 * Receives a member access token from a JSON reply under member_access_token, filled by Gson and
 * read back through getMemberAccessToken.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

public class Login {
    @SerializedName("member_access_token")
    private String memberAccessToken;

    public String getMemberAccessToken() {
        return memberAccessToken;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.memberAccessToken = memberAccessToken;
    }
}
