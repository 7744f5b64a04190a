/*
 * Response whose payload wraps a list of Config entries; getResult returns the wrapper and
 * getConfigInfo the list itself.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Config;

import java.util.ArrayList;

public class ConfigResult extends BaseResult {

    private ConfigInfo results;

    @Override
    public ConfigInfo getResult() {
        return results;
    }

    public class ConfigInfo {
        /**
         * Read from the config_info key: null if the key is missing, empty if the array is empty.
         */
        @SerializedName("config_info")
        private ArrayList<Config> configInfo;

        public ArrayList<Config> getConfigInfo() {
            return configInfo;
        }

        public void setConfigInfo(ArrayList<Config> configInfo) {
            this.configInfo = configInfo;
        }
    }
}
