/*
 * Connects ForgetPinActivity to its layout: the constructor finds the required btn_send view under
 * the given root and sends its debounced clicks to onClickSend. unbind later removes that listener
 * and drops the references. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.fenroro.aeon.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ForgetPinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPinActivity target;

  private View viewSend;

  public ForgetPinActivity_ViewBinding(ForgetPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPinActivity_ViewBinding(final ForgetPinActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    viewSend.setOnClickListener(null);
    viewSend = null;

    super.unbind();
  }
}
