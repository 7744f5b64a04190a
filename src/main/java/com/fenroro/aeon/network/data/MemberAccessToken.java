/*
 * Carries only a member access token under the JSON key member_access_token, the same single-field
 * shape as Login.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

public class MemberAccessToken {
    @SerializedName("member_access_token")
    private String memberAccessToken;

    public String getMemberAccessToken() {
        return memberAccessToken;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.memberAccessToken = memberAccessToken;
    }
}
