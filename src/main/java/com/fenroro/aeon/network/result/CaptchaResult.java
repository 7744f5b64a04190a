/*
 * Response carrying a single captcha string, read from the captcha key of the payload and reached
 * through getResult then getCaptcha.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;

public class CaptchaResult extends BaseResult {
    private Captcha results;

    @Override
    public Captcha getResult() {
        return results;
    }

    public class Captcha {
        @SerializedName("captcha")
        private String captcha;

        public String getCaptcha() {
            return captcha;
        }
    }
}
