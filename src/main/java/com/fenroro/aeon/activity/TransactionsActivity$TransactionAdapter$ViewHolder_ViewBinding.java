/*
 * Binds the three views of one transaction row holder by id, checking each against its expected
 * type, and nulls them again in unbind. It implements Unbinder directly, with no base binding and
 * no click listeners, so it releases only field references.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class TransactionsActivity$TransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TransactionsActivity.TransactionAdapter.ViewHolder target;

    /**
     * source is the row's inflated view. A missing id or a view of the wrong type throws here,
     * while the holder is being built.
     */
    public TransactionsActivity$TransactionAdapter$ViewHolder_ViewBinding(
            TransactionsActivity.TransactionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtHeaderDate = Utils
                .findRequiredViewAsType(source, R.id.txt_header_date, "field 'txtHeaderDate'",
                        TextView.class);
        target.txtName = Utils
                .findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.llTransactions = Utils
                .findRequiredViewAsType(source, R.id.ll_transactions, "field 'llTransactions'",
                        LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransactionsActivity.TransactionAdapter.ViewHolder target = this.target;
        // Nulling target first makes any second unbind throw at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeaderDate = null;
        target.txtName = null;
        target.llTransactions = null;
    }
}
