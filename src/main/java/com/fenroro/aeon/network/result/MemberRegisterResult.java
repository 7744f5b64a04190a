/*
 * Response whose payload is a MemberAccessToken object, returned as is by getResult.
 */
package com.fenroro.aeon.network.result;

import com.fenroro.aeon.network.data.MemberAccessToken;

public class MemberRegisterResult extends BaseResult {

    MemberAccessToken results;

    @Override
    public MemberAccessToken getResult() {
        return results;
    }
}
