/*
 * Binds RegularCouponActivity's name text view and routes debounced clicks on the use button to
 * onClickUse. unbind may be called only once: it clears both the field and the listener before the
 * parent binding's unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class RegularCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private RegularCouponActivity target;

  private View viewBtnUse;

  public RegularCouponActivity_ViewBinding(RegularCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegularCouponActivity_ViewBinding(final RegularCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The button is needed only as a click target, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'onClickUse'");
    viewBtnUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUse();
      }
    });
  }

  @Override
  public void unbind() {
    RegularCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    viewBtnUse.setOnClickListener(null);
    viewBtnUse = null;

    super.unbind();
  }
}
