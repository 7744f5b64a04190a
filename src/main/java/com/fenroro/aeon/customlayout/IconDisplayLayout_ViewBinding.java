/*
 * Links IconDisplayLayout's fields to views found under source, and wires btn_confirm with a
 * listener that filters out rapid repeat taps. unbind may run only once: it drops the target
 * first, so a second call throws, and then it clears both fields and removes the confirm listener.
 */
package com.fenroro.aeon.customlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

/**
 * Binds the icon and subtitle views and sends btn_confirm clicks to onClickConfirm.
 */
public class IconDisplayLayout_ViewBinding implements Unbinder {
  private IconDisplayLayout target;

  private View btnConfirmView;

  public IconDisplayLayout_ViewBinding(final IconDisplayLayout target, View source) {
    this.target = target;

    target.viewIcon = Utils.findRequiredView(source, R.id.view_alert_icon, "field 'viewIcon'");
    target.txtAlertSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_alert_subtitle, "field 'txtAlertSubtitle'", TextView.class);
    // btn_confirm has no field in the layout, so its view is kept in btnConfirmView only so that
    // unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    IconDisplayLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewIcon = null;
    target.txtAlertSubtitle = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
