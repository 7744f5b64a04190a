/*
 * Response whose payload holds one News item from the news_detail key, reached through getResult
 * then getNewsDetail, which is null when the key is absent.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.News;

public class NewsDetailResult extends BaseResult {

    private NewsInfo results;

    @Override
    public NewsInfo getResult() {
        return results;
    }

    public class NewsInfo {
        @SerializedName("news_detail")
        private News newsDetail;

        public News getNewsDetail() {
            return newsDetail;
        }
    }
}
