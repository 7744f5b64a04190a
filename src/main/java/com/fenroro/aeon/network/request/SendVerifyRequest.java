/*
 * JSON body with just a mobile number plus fixed verifyType 0 and channel 1.
 */
package com.fenroro.aeon.network.request;

import com.fenroro.aeon.utils.LogUtil;

public class SendVerifyRequest {
    String mobile;
    int verifyType = 0;
    int channel = 1;

    public SendVerifyRequest(String mobile) {
        LogUtil.v(mobile);
        this.mobile = mobile;
    }
}
