/*
 * Connects HomeActivity to its layout: the constructor looks up each required view under the root
 * and assigns it to the activity's fields. It then gives the five tappable areas debounced
 * listeners that call the matching handler. It keeps those five views in its own fields because
 * unbind must clear their listeners after nulling the activity's fields. The one-argument form
 * searches the window's decor view.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.fenroro.aeon.R;
import com.rd.PageIndicatorView;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  /**
   * Held only so unbind can detach the listener, since the activity has no field for these five
   * click areas.
   */
  private View viewPoint;

  private View viewQrcode;

  private View viewCoupon;

  private View viewEmoney;

  private View viewTransaction;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class fails here during binding,
    // not later in setup.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_header_menu, "field 'btnMenu'", Button.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txt_points, "field 'txtPoints'", TextView.class);
    target.txtCoupons = Utils.findRequiredViewAsType(source, R.id.txt_coupons, "field 'txtCoupons'", TextView.class);
    target.txtEmoney = Utils.findRequiredViewAsType(source, R.id.txt_emoney, "field 'txtEmoney'", TextView.class);
    target.txtTransactions = Utils.findRequiredViewAsType(source, R.id.txt_transactions, "field 'txtTransactions'", TextView.class);
    target.txtEmoneyTitle = Utils.findRequiredViewAsType(source, R.id.txt_emoney_title, "field 'txtEmoneyTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LoopingViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.page_indicatorview, "field 'pageIndicatorView'", PageIndicatorView.class);
    // Bound as a plain View because the activity only changes its visibility and click listener.
    target.viewGoJek = Utils.findRequiredView(source, R.id.ll_gojek, "field 'viewGoJek'");
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'clickPoints'");
    viewPoint = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, which keeps
    // a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPoints();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onClickQrcode'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQrcode();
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
    HomeActivity target = this.target;
    // target is cleared first, so a second unbind throws before anything is nulled again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.txtUsername = null;
    target.txtPoints = null;
    target.txtCoupons = null;
    target.txtEmoney = null;
    target.txtTransactions = null;
    target.txtEmoneyTitle = null;
    target.viewPager = null;
    target.pageIndicatorView = null;
    target.viewGoJek = null;

    // The listeners are removed so these views no longer hold the anonymous classes that reference
    // the activity.
    viewPoint.setOnClickListener(null);
    viewPoint = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewEmoney.setOnClickListener(null);
    viewEmoney = null;
    viewTransaction.setOnClickListener(null);
    viewTransaction = null;

    // The base teardown runs last, after this class has released its own views.
    super.unbind();
  }
}
