/*
 * Response whose payload holds one Cover read from the cover_detail key, reached through getResult
 * then getCover.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Cover;

public class CoverDetailResult extends BaseResult {
    private Info results;
    @Override
    public Info getResult() {
        return results;
    }
    public class Info {
        /**
         * Public, so it can be read directly or through getCover.
         */
        @SerializedName("cover_detail")
        public Cover cover;

        public Cover getCover() {
            return cover;
        }

        public void setCover(Cover cover) {
            this.cover = cover;
        }
    }
}
