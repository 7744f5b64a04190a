/*
 * JSON body whose category_news_id list holds at most one category id.
 */
package com.fenroro.aeon.network.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsListRequest {
    @SerializedName("category_news_id")
    ArrayList<String> categoryNewsIds = new ArrayList<>();

    public NewsListRequest(String categoryNewsId) {
        // A null or zero-length id leaves the list empty instead of adding an entry.
        if (!TextUtils.isEmpty(categoryNewsId))
            this.categoryNewsIds.add(categoryNewsId);
    }
}
