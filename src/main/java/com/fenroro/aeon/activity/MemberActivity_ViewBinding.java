/*
 * Connects MemberActivity's annotated fields and click handlers to views in its inflated layout.
 * The constructor looks up each required view, stores it in the target's field, and attaches a
 * debouncing click listener that forwards to the matching handler. unbind reverses this: it nulls
 * the fields, removes the listeners and then calls the parent's unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class MemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  private MemberActivity target;

  private View viewMemberQr;

  private View viewPoint;

  private View viewCoupon;

  private View viewEmoney;

  private View viewTransaction;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    // The parent binds its own fields first from the same root view.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the quoted field or method, if the id is missing or the view has
    // another type. A layout change that drops one of these ids therefore fails at bind time
    // rather than later.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_header_menu, "field 'btnMenu'", Button.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
    target.txtCoupons = Utils.findRequiredViewAsType(source, R.id.txt_coupons, "field 'txtCoupons'", TextView.class);
    target.txtEmoney = Utils.findRequiredViewAsType(source, R.id.txt_emoney, "field 'txtEmoney'", TextView.class);
    target.txtTransactions = Utils.findRequiredViewAsType(source, R.id.txt_transactions, "field 'txtTransactions'", TextView.class);
    target.txtEmoneyTitle = Utils.findRequiredViewAsType(source, R.id.txt_emoney_title, "field 'txtEmoneyTitle'", TextView.class);
    View view;
    // The clickable views are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.view_member_qr, "method 'onClickQr'");
    viewMemberQr = view;
    // The listener forwards to the target through doClick and debounces rapid repeat taps, which
    // helps keep a double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQr();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onClickPoint'");
    viewPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClickCoupon'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emoney, "method 'onClickEmoney'");
    viewEmoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transactions, "method 'onClickTransaction'");
    viewTransaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransaction();
      }
    });
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.txtUsername = null;
    target.txtPoints = null;
    target.txtCoupons = null;
    target.txtEmoney = null;
    target.txtTransactions = null;
    target.txtEmoneyTitle = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    viewMemberQr.setOnClickListener(null);
    viewMemberQr = null;
    viewPoint.setOnClickListener(null);
    viewPoint = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewEmoney.setOnClickListener(null);
    viewEmoney = null;
    viewTransaction.setOnClickListener(null);
    viewTransaction = null;

    // The parent's unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
