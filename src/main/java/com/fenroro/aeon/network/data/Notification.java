/*
 * Holds one push notification exactly as Gson reads it from the server: a title, a body and the
 * raw push time, exposed through getters only.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

public class Notification {
    private String title;
    private String body;

    /**
     * Raw server time; the list shows it through Utils.convertDateTime.
     */
    @SerializedName("push_datetime")
    private String pushDatetime;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getPushDatetime() {
        return pushDatetime;
    }
}
