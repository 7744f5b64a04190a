/*
 * Connects CouponDetailActivity's annotated view fields and click methods to the views in a given
 * root view, and undoes that on unbind. The constructor looks up each id and stores the view in
 * the matching field of the activity, then attaches click listeners that call onClickTransfer and
 * onClickUse. unbind clears those fields and listeners and then hands off to the base binding.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class CouponDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponDetailActivity target;

  private View btnTransfer;

  private View btnUse;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window.
   */
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has the wrong type, and the quoted text names
    // the field in that error.
    target.templateBottom = Utils.findRequiredView(source, R.id.template_bottom_gradient, "field 'templateBottom'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llUsed = Utils.findRequiredViewAsType(source, R.id.ll_used, "field 'llUsed'", LinearLayout.class);
    target.txtUsedTitle = Utils.findRequiredViewAsType(source, R.id.txt_used_title, "field 'txtUsedTitle'", TextView.class);
    target.txtUsedDate = Utils.findRequiredViewAsType(source, R.id.txt_used_date, "field 'txtUsedDate'", TextView.class);
    target.imageCoupon = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'imageCoupon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'onClickTransfer'");
    btnTransfer = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // cannot open two transfer layouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'onClickUse'");
    btnUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUse();
      }
    });
  }

  /**
   * Works only once; a second call finds target null and throws. Both button references are kept
   * so their listeners can be removed here.
   */
  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateBottom = null;
    target.llBottom = null;
    target.llUsed = null;
    target.txtUsedTitle = null;
    target.txtUsedDate = null;
    target.imageCoupon = null;
    target.txtName = null;
    target.txtDate = null;
    target.webview = null;

    btnTransfer.setOnClickListener(null);
    btnTransfer = null;
    btnUse.setOnClickListener(null);
    btnUse = null;

    super.unbind();
  }
}
