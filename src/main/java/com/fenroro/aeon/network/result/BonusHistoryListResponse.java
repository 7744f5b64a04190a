/*
 * Response whose payload wraps a single list of point history entries; getResult returns the
 * wrapper and its getBonusHistory gives the list.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.PointHistory;

import java.util.ArrayList;

public class BonusHistoryListResponse extends BaseResult {
    private BonusResult results;

    @Override
    public BonusResult getResult() {
        return results;
    }

    public class BonusResult {
        /**
         * The list is read from the bonus_history key and stays null if that key is absent.
         */
        @SerializedName("bonus_history")
        private ArrayList<PointHistory> bonusHistory;

        public ArrayList<PointHistory> getBonusHistory() {
            return bonusHistory;
        }

        public void setBonusHistory(ArrayList<PointHistory> bonusHistory) {
            this.bonusHistory = bonusHistory;
        }
    }
}
