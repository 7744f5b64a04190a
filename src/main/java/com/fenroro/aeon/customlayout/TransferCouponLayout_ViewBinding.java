/*
 * Binds TransferCouponLayout's title, subtitle and both buttons from the inflated view. The
 * buttons get debouncing listeners that call onClickLeft and onClickRight. Each button view is
 * looked up once, cast to Button for the layout's field, and also kept here for later listener
 * removal. unbind nulls the four layout fields, detaches both listeners and clears the target, so
 * calling it twice throws IllegalStateException.
 */
package com.fenroro.aeon.customlayout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class TransferCouponLayout_ViewBinding implements Unbinder {

    private TransferCouponLayout target;

    private View btnAlertLeftView;
    private View btnAlertRightView;

    public TransferCouponLayout_ViewBinding(final TransferCouponLayout target, View source) {
        this.target = target;

        target.txtAlertTitle = Utils.findRequiredViewAsType(source, R.id.txt_alert_title, "field 'txtAlertTitle'", TextView.class);
        target.txtAlertSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_alert_subtitle, "field 'txtAlertSubtitle'", TextView.class);

        btnAlertLeftView = Utils.findRequiredView(source, R.id.btn_alert_left, "field 'btnAlertLeft' and method 'onClickLeft'");
        target.btnAlertLeft = Utils.castView(btnAlertLeftView, R.id.btn_alert_left, "field 'btnAlertLeft'", Button.class);
        // The debouncing listener ignores a quick second tap, so the layout's click handler is not
        // run twice for one press.
        btnAlertLeftView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClickLeft();
            }
        });

        btnAlertRightView = Utils.findRequiredView(source, R.id.btn_alert_right, "field 'btnAlertRight' and method 'onClickRight'");
        target.btnAlertRight = Utils.castView(btnAlertRightView, R.id.btn_alert_right, "field 'btnAlertRight'", Button.class);
        btnAlertRightView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClickRight();
            }
        });
    }

    @Override
    public void unbind() {
        TransferCouponLayout target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind fails at the null check instead of
        // touching stale fields.
        this.target = null;

        target.txtAlertTitle = null;
        target.txtAlertSubtitle = null;
        target.btnAlertLeft = null;
        target.btnAlertRight = null;

        // Removing the listeners releases their references to the layout before the view fields
        // are dropped.
        btnAlertLeftView.setOnClickListener(null);
        btnAlertLeftView = null;
        btnAlertRightView.setOnClickListener(null);
        btnAlertRightView = null;
    }
}
