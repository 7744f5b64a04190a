/*
 * Response whose payload wraps a list of Transaction entries and counts the Info items nested
 * inside them.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Transaction;

import java.util.ArrayList;

public class TransactionResult extends BaseResult {
    private CostInfo results;

    @Override
    public CostInfo getResult() {
        return results;
    }

    public class CostInfo {
        @SerializedName("transaction_history")
        private ArrayList<Transaction> transactionHistory;

        public ArrayList<Transaction> getTransactionHistory() {
            return transactionHistory;
        }

        /**
         * Counts every Info across all transactions, so two transactions with three and one infos
         * give 4; a null or empty list gives 0.
         */
        public int getMemberCostCount() {
            int count = 0;
            if (transactionHistory != null && transactionHistory.size() != 0) {
                for (Transaction t : transactionHistory) {
                    for (Transaction.Info i : t.getInfos()) {
                        count++;
                    }

                }
            }
            return count;
        }


    }


}
