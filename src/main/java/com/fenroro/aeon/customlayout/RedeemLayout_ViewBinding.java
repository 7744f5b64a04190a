/*
 * Binds RedeemLayout's title, subtitle and two buttons from the inflated view. Button clicks go to
 * onClickLeft and onClickRight through debouncing listeners. Each button view is looked up once
 * and kept in its own field for later listener removal. unbind clears the four layout fields,
 * detaches both listeners and nulls the target, so a second call throws IllegalStateException.
 */
package com.fenroro.aeon.customlayout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class RedeemLayout_ViewBinding implements Unbinder {

    private RedeemLayout target;

    private View btnAlertLeftView;
    private View btnAlertRightView;

    public RedeemLayout_ViewBinding(final RedeemLayout target, View source) {
        this.target = target;

        target.txtAlertTitle = Utils.findRequiredViewAsType(source, R.id.txt_alert_title, "field 'txtAlertTitle'", TextView.class);
        target.txtAlertSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_alert_subtitle, "field 'txtAlertSubtitle'", TextView.class);

        btnAlertLeftView = Utils.findRequiredView(source, R.id.btn_alert_left, "field 'btnAlertLeft' and method 'onClickLeft'");
        // castView reuses the view found on the line above instead of searching again. The untyped
        // View is also kept so that unbind can remove its listener.
        target.btnAlertLeft = Utils.castView(btnAlertLeftView, R.id.btn_alert_left, "field 'btnAlertLeft'", Button.class);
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
        RedeemLayout target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails at the null check
        // above.
        this.target = null;

        target.txtAlertTitle = null;
        target.txtAlertSubtitle = null;
        target.btnAlertLeft = null;
        target.btnAlertRight = null;

        // Removing each listener drops its reference to the layout.
        btnAlertLeftView.setOnClickListener(null);
        btnAlertLeftView = null;
        btnAlertRightView.setOnClickListener(null);
        btnAlertRightView = null;
    }
}
