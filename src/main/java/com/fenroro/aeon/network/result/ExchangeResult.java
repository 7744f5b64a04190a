/*
 * Response whose payload holds one exchange time, stored as received from exchange_time and
 * converted on each read.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.utils.Utils;

public class ExchangeResult extends BaseResult {

    private ExchangeInfo results;

    @Override
    public ExchangeInfo getResult() {
        return results;
    }

    public class ExchangeInfo {
        @SerializedName("exchange_time")
        private String exchangeTime;

        /**
         * The stored string is passed through Utils.convertDateTime on every call rather than once
         * at parse time.
         */
        public String getExchangeTime() {
            return Utils.convertDateTime(exchangeTime);
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }
    }
}
