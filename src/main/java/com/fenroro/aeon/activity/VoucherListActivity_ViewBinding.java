/*
 * Binds the voucher screen's tab labels and indicator views after the base binding, and routes
 * clicks on the two tab rows to onClickValid and onClickUsed through debouncing listeners. The tab
 * rows are not stored on the activity, only in this binding, so unbind can remove their listeners.
 * unbind clears the target fields, then the listeners, then calls the base unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class VoucherListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VoucherListActivity target;

    private View rlValidView;
    private View rlUsedView;

    public VoucherListActivity_ViewBinding(VoucherListActivity target) {
        // The decor view is the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public VoucherListActivity_ViewBinding(final VoucherListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.txtUsedCoupon = Utils.findRequiredViewAsType(source, R.id.txt_used_coupon, "field 'txtUsedCoupon'", TextView.class);
        target.txtValidCoupon = Utils.findRequiredViewAsType(source, R.id.txt_valid_coupon, "field 'txtValidCoupon'", TextView.class);
        // The indicators are bound as plain Views with no type check.
        target.viewUsed = Utils.findRequiredView(source, R.id.view_used, "field 'viewUsed'");
        target.viewValid = Utils.findRequiredView(source, R.id.view_valid, "field 'viewValid'");

        View view;
        // The description names only the method, since this row is not a field on the activity.
        view = Utils.findRequiredView(source, R.id.rl_valid, "method 'onClickValid'");
        // This private copy is the only reference unbind has for removing the listener.
        rlValidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickValid();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_used, "method 'onClickUsed'");
        rlUsedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUsed();
            }
        });
    }

    @Override
    public void unbind() {
        VoucherListActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtUsedCoupon = null;
        target.txtValidCoupon = null;
        target.viewUsed = null;
        target.viewValid = null;

        // Removing the listeners stops the closures from keeping the activity reachable through
        // these views.
        rlValidView.setOnClickListener(null);
        rlValidView = null;
        rlUsedView.setOnClickListener(null);
        rlUsedView = null;

        // The parent bindings are released last.
        super.unbind();
    }
}
