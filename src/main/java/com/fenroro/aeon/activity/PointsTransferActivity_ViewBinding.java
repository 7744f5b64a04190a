/*
 * Wires the transfer button to onClickTransfer through a debouncing listener, and keeps the button
 * so unbind can detach the listener. The activity has no bound fields, so only the click is bound
 * here. A second unbind throws.
 */
package com.fenroro.aeon.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class PointsTransferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PointsTransferActivity target;

  private View viewBtnTransfer;

  public PointsTransferActivity_ViewBinding(PointsTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointsTransferActivity_ViewBinding(final PointsTransferActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'onClickTransfer'");
    viewBtnTransfer = view;
    // The debouncing listener drops rapid repeat clicks, which limits double submission of the
    // same transfer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTransfer();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The listener is removed so the button no longer holds the activity.
    viewBtnTransfer.setOnClickListener(null);
    viewBtnTransfer = null;

    super.unbind();
  }
}
