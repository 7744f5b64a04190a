/*
 * Connects InfoDisplayLayout's five view fields to views found under source, and sends taps on the
 * left and right buttons to onClickLeft and onClickRight. Each button is looked up once, cast to
 * Button for its field, and kept as a plain View so that unbind can take its listener off. unbind
 * runs only once: it clears the target reference, so a repeat call throws, and then it nulls all
 * five fields and both listeners.
 */
package com.fenroro.aeon.customlayout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class InfoDisplayLayout_ViewBinding implements Unbinder {
  private InfoDisplayLayout target;

  private View btnAlertLeftView;

  private View btnAlertRightView;

  public InfoDisplayLayout_ViewBinding(final InfoDisplayLayout target, View source) {
    this.target = target;

    target.txtAlertTitle = Utils.findRequiredViewAsType(source, R.id.txt_alert_title, "field 'txtAlertTitle'", TextView.class);
    target.txtAlertSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_alert_subtitle, "field 'txtAlertSubtitle'", TextView.class);
    View view;
    // The listeners filter out rapid repeat taps before calling onClickLeft or onClickRight.
    view = Utils.findRequiredView(source, R.id.btn_alert_left, "field 'btnAlertLeft' and method 'onClickLeft'");
    target.btnAlertLeft = Utils.castView(view, R.id.btn_alert_left, "field 'btnAlertLeft'", Button.class);
    btnAlertLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alert_right, "field 'btnAlertRight' and method 'onClickRight'");
    target.btnAlertRight = Utils.castView(view, R.id.btn_alert_right, "field 'btnAlertRight'", Button.class);
    btnAlertRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    // The right container is bound after the buttons; the order does not matter, because every
    // lookup searches the same source.
    target.llAlertRight = Utils.findRequiredViewAsType(source, R.id.ll_alert_right, "field 'llAlertRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoDisplayLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAlertTitle = null;
    target.txtAlertSubtitle = null;
    target.btnAlertLeft = null;
    target.btnAlertRight = null;
    target.llAlertRight = null;

    btnAlertLeftView.setOnClickListener(null);
    btnAlertLeftView = null;
    btnAlertRightView.setOnClickListener(null);
    btnAlertRightView = null;
  }
}
