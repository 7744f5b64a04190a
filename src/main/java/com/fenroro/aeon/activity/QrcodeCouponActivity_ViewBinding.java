/*
 * Looks up the four views of the QR coupon screen in a root view and stores them in the activity's
 * fields, on top of the views the base activity binding handles. unbind clears them again.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class QrcodeCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QrcodeCouponActivity target;

  public QrcodeCouponActivity_ViewBinding(QrcodeCouponActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QrcodeCouponActivity_ViewBinding(QrcodeCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type,
    // rather than leaving a null field.
    target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.image_barcode, "field 'imageBarcode'", ImageView.class);
    target.imageQrcode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'imageQrcode'", ImageView.class);
    target.txtBarcode = Utils.findRequiredViewAsType(source, R.id.txt_barcode, "field 'txtBarcode'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    QrcodeCouponActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageBarcode = null;
    target.imageQrcode = null;
    target.txtBarcode = null;
    target.txtName = null;

    super.unbind();
  }
}
