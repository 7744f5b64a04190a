/*
 * Butter Knife binding that fills the @BindView fields of a coupon row holder from its inflated
 * view and empties them again on unbind. The constructor looks up each id in source, and unbind
 * nulls the same seven fields. The two lists must change together when the row layout or the
 * holder fields change.
 */
package com.fenroro.aeon.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class CouponsFragment$CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponsFragment.CouponAdapter.ViewHolder target;

  public CouponsFragment$CouponAdapter$ViewHolder_ViewBinding(CouponsFragment.CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout and names the field in the
    // message; the typed variant also checks the view class.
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
    CouponsFragment.CouponAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
