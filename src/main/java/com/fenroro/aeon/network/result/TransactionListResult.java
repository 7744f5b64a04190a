/*
 * Response whose payload wraps a list of Transaction entries from the transaction_history key,
 * returned by getResult then getTransactionHistorys.
 */
package com.fenroro.aeon.network.result;

import com.google.gson.annotations.SerializedName;
import com.fenroro.aeon.network.data.Transaction;

import java.util.ArrayList;

public class TransactionListResult extends BaseResult {

    private TransactionHistory results;

    @Override
    public TransactionHistory getResult() {
        return results;
    }

    /**
     * Reads the same transaction_history key as CostInfo in TransactionResult, but it offers only
     * the list and does no counting.
     */
    public class TransactionHistory {
        @SerializedName("transaction_history")
        private ArrayList<Transaction> transactionHistorys;

        public ArrayList<Transaction> getTransactionHistorys() {
            return transactionHistorys;
        }

        public void setTransactionHistorys(ArrayList<Transaction> transactionHistorys) {
            this.transactionHistorys = transactionHistorys;
        }
    }
}
