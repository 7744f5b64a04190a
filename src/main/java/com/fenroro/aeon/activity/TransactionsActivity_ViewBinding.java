/*
 * Binds the transactions screen's recycler view and hint text after the base binding, and clears
 * both in unbind before the base unbind runs.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class TransactionsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TransactionsActivity target;

    /**
     * The decor view is the root, so the content view must be set before binding or the required
     * lookups throw.
     */
    public TransactionsActivity_ViewBinding(TransactionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransactionsActivity_ViewBinding(TransactionsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The type check makes a missing view or one of the wrong type throw here, not at first
        // use.
        target.txtRecyclerHint = Utils.findRequiredViewAsType(source, R.id.txt_recycler_hint, "field 'txtRecyclerHint'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionsActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txtRecyclerHint = null;

        // Base fields are released after this class's own fields.
        super.unbind();
    }
}
