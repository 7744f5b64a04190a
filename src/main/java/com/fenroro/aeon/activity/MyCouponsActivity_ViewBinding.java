/*
 * Binds MyCouponsActivity's two tab labels and two indicator views into its fields, and makes the
 * rl_valid and rl_used areas call onClickValid and onClickUsed. If a view is missing or has the
 * wrong type, the lookup fails at bind time and quotes the description. The tab areas are held
 * here only so unbind can remove their listeners.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class MyCouponsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCouponsActivity target;

  private View viewValidTab;

  private View viewUsedTab;

  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponsActivity_ViewBinding(final MyCouponsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtUsedCoupon = Utils.findRequiredViewAsType(source, R.id.txt_used_coupon, "field 'txtUsedCoupon'", TextView.class);
    target.txtValidCoupon = Utils.findRequiredViewAsType(source, R.id.txt_valid_coupon, "field 'txtValidCoupon'", TextView.class);
    target.viewUsed = Utils.findRequiredView(source, R.id.view_used, "field 'viewUsed'");
    target.viewValid = Utils.findRequiredView(source, R.id.view_valid, "field 'viewValid'");
    view = Utils.findRequiredView(source, R.id.rl_valid, "method 'onClickValid'");
    viewValidTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickValid();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_used, "method 'onClickUsed'");
    viewUsedTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsed();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind runs once, and a second call throws. It nulls the four activity fields and detaches
    // both tab listeners so the views no longer reach the activity, then lets the base binding
    // clear its part.
    MyCouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUsedCoupon = null;
    target.txtValidCoupon = null;
    target.viewUsed = null;
    target.viewValid = null;

    viewValidTab.setOnClickListener(null);
    viewValidTab = null;
    viewUsedTab.setOnClickListener(null);
    viewUsedTab = null;

    super.unbind();
  }
}
