/*
 * Binds the member card screen's views into fields of MemberCardActivity and wires two buttons:
 * btn_discount calls updateDiscount and btn_close calls onCLickCLose. The one-argument constructor
 * binds against the window's decor view, and the two-argument form first lets the base binding do
 * its part. unbind may run once; it clears the activity's fields and both click listeners, then
 * lets the base class clear its own.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class MemberCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberCardActivity target;

  /**
   * btn_discount is both a field on the activity and a click target, so its view is also kept here
   * for unbind to detach.
   */
  private View viewDiscount;

  private View viewClose;

  public MemberCardActivity_ViewBinding(MemberCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCardActivity_ViewBinding(final MemberCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception quoting the description string when the id is missing or
    // the view has another type, so a layout change shows up at bind time rather than as a later
    // null.
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.image_barcode, "field 'imageBarcode'", ImageView.class);
    target.imageQrcode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'imageQrcode'", ImageView.class);
    target.txtBarcode = Utils.findRequiredViewAsType(source, R.id.txt_barcode, "field 'txtBarcode'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imageTimeBg = Utils.findRequiredView(source, R.id.image_time_bg, "field 'imageTimeBg'");
    view = Utils.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount' and method 'updateDiscount'");
    target.btnDiscount = Utils.castView(view, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    viewDiscount = view;
    // The debouncing listener drops rapid repeat taps, so one burst calls updateDiscount once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCLickCLose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickCLose();
      }
    });
  }

  @Override
  public void unbind() {
    MemberCardActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUsername = null;
    target.imageBarcode = null;
    target.imageQrcode = null;
    target.txtBarcode = null;
    target.txtTime = null;
    target.imageTimeBg = null;
    target.btnDiscount = null;

    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    super.unbind();
  }
}
