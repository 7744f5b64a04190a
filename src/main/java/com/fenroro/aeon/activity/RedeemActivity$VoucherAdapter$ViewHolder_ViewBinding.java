/*
 * Fills the four view fields of one voucher list row from its inflated item view, and nulls them
 * on unbind. Unlike the activity bindings it has no parent binding to pass on to.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class RedeemActivity$VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedeemActivity.VoucherAdapter.ViewHolder target;

  public RedeemActivity$VoucherAdapter$ViewHolder_ViewBinding(
      RedeemActivity.VoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // The field imageCoupon is filled from the view with id image_view, so the row layout
    // item_redeem must use that id.
    target.imageCoupon = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageCoupon'", ImageView.class);
    target.txtVoucherPoint = Utils.findRequiredViewAsType(source, R.id.txt_voucher_point, "field 'txtVoucherPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemActivity.VoucherAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtName = null;
    target.txtDate = null;
    target.imageCoupon = null;
    target.txtVoucherPoint = null;
  }
}
