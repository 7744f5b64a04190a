/*
 * Response whose payload is a Member object, returned as is by getResult.
 */
package com.fenroro.aeon.network.result;

import com.fenroro.aeon.network.data.Member;

public class MemberInfoResult extends BaseResult {

    private Member results;

    @Override
    public Member getResult() {
        return results;
    }
}
