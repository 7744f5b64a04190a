/*
 * JSON body holding only a mobile number and the channel value, with no credential.
 */
package com.fenroro.aeon.network.request;

public class ForgetPasswordRequest {
    int channel = 1;
    String mobile;

    public ForgetPasswordRequest(String mobile) {
        this.mobile = mobile;
    }
}
