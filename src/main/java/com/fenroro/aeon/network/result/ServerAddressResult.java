/*
 * Response whose payload holds one list of ServerAddress entries, filled from any of several keys.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.ServerAddress;

import java.util.ArrayList;

public class ServerAddressResult extends BaseResult {
    AddressInfo results;

    @Override
    public AddressInfo getResult() {
        return results;
    }

    public class AddressInfo {
        /**
         * Gson accepts ProvinceList or any of the alternate keys, so this one class serves each
         * level; if several appear, the last one read wins.
         */
        @SerializedName(value = "ProvinceList", alternate = {"DistinctGis", "CommuneList", "VillageList"})
        ArrayList<ServerAddress> address;

        public ArrayList<ServerAddress> getAddress() {
            return address;
        }

        public void setAddress(ArrayList<ServerAddress> address) {
            this.address = address;
        }
    }
}
