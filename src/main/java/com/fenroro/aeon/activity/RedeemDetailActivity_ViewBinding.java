/*
 * Binds the voucher detail views to RedeemDetailActivity and sends redeem-button clicks to
 * onClickRedeem. unbind nulls the fields and removes the click listener, so the button no longer
 * refers to the activity.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class RedeemDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedeemDetailActivity target;

  /**
   * The button is kept here so unbind can remove its listener; the activity has no field for it.
   */
  private View btnRedeemView;

  public RedeemDetailActivity_ViewBinding(RedeemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedeemDetailActivity_ViewBinding(
      final RedeemDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtVoucherPoint = Utils.findRequiredViewAsType(source, R.id.txt_voucher_point, "field 'txtVoucherPoint'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.imageCoupon = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'imageCoupon'", ImageView.class);
    btnRedeemView = Utils.findRequiredView(source, R.id.btn_redeem, "method 'onClickRedeem'");
    // DebouncingOnClickListener ignores clicks until the current one has been handled and
    // re-enabled on the next main-thread pass. A rapid double tap therefore calls onClickRedeem
    // only once.
    btnRedeemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedeem();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtVoucherPoint = null;
    target.txtName = null;
    target.txtDate = null;
    target.webview = null;
    target.imageCoupon = null;

    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;

    super.unbind();
  }
}
