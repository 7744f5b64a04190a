/*
 * Response whose payload is a MemberBonusInfo object, returned as is by getResult.
 */
package com.fenroro.aeon.network.result;

import com.fenroro.aeon.network.data.MemberBonusInfo;

public class BonusResult extends BaseResult {

    MemberBonusInfo results;

    @Override
    public MemberBonusInfo getResult() {
        return results;
    }
}
