/*
 * Connects a voucher row's view holder to the views in its row layout. The constructor finds each
 * view by ID and stores it in the holder's field, and unbind clears those fields. The binder keeps
 * the holder as its target until unbind, which may run only once.
 */
package com.fenroro.aeon.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class VoucherFragment$VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherFragment.VoucherAdapter.ViewHolder target;

  public VoucherFragment$VoucherAdapter$ViewHolder_ViewBinding(
      VoucherFragment.VoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that ID, so no holder
    // field is left null here. The AsType variants also check the view's class.
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    target.rlUsed = Utils.findRequiredViewAsType(source, R.id.rl_used, "field 'rlUsed'", RelativeLayout.class);
    target.txtUsedTitle = Utils.findRequiredViewAsType(source, R.id.txt_used_title, "field 'txtUsedTitle'", TextView.class);
    target.txtUsedDate = Utils.findRequiredViewAsType(source, R.id.txt_used_date, "field 'txtUsedDate'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.imageCoupon = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'imageCoupon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoucherFragment.VoucherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a second unbind call fails the check above instead of
    // clearing the holder again.
    this.target = null;

    target.viewDivide = null;
    target.rlUsed = null;
    target.txtUsedTitle = null;
    target.txtUsedDate = null;
    target.txtName = null;
    target.txtDate = null;
    target.imageCoupon = null;
  }
}
