/*
 * Builds a JSON body whose member_check object holds a mobile, a device UUID and a captcha, next
 * to fixed channel and verify_send values. The constructor creates the nested MemberCheck and
 * fills it through its setters, so it is never null after construction.
 */
package com.fenroro.aeon.network.request;

import com.google.gson.annotations.SerializedName;

public class RegisterCheckRequest {
    private int channel = 1;
    @SerializedName("verify_send")
    private int verifySend = 2;

    @SerializedName("member_check")
    private MemberCheck memberCheck;

    public RegisterCheckRequest(String mobile, String deviceUuid, String captcha) {
        memberCheck = new MemberCheck();
        memberCheck.setMobile(mobile);
        memberCheck.setDeviceUuid(deviceUuid);
        memberCheck.setCaptcha(captcha);
    }

    class MemberCheck {
        String mobile;

        @SerializedName("device_uuid")
        String deviceUuid;

        /**
         * The key is upper-case CAPTCHA, unlike the snake_case keys beside it.
         */
        @SerializedName("CAPTCHA")
        String captcha;


        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }
    }
}
