package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.MemberField;

import java.util.ArrayList;

public class StoreListResult extends BaseResult {
    private StoreInfo results;

    @Override
    public StoreInfo getResult() {
        return results;
    }

    public class StoreInfo {
        /**
         * Stores share the MemberField shape (id, name_en, name_local) and are cached as the
         * STORES list. Null when the key is absent.
         */
        @SerializedName("stores")
        private ArrayList<MemberField> stores;

        public ArrayList<MemberField> getStores() {
            return stores;
        }
    }
}
