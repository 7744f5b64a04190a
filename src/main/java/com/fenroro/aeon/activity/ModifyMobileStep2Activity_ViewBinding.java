/*
 * Wires the two buttons of ModifyMobileStep2Activity through debouncing listeners that drop rapid
 * repeat taps: btn_verify calls onClickModify and btn_resend calls onClickResend. No view fields
 * are injected here. The two views are kept only so unbind can detach their listeners. unbind
 * fails on a second call; otherwise it clears both listeners before the base binding releases its
 * own.
 */
package com.fenroro.aeon.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ModifyMobileStep2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyMobileStep2Activity target;

  private View viewVerify;

  private View viewResend;

  public ModifyMobileStep2Activity_ViewBinding(ModifyMobileStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMobileStep2Activity_ViewBinding(final ModifyMobileStep2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'onClickModify'");
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend, "method 'onClickResend'");
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewResend.setOnClickListener(null);
    viewResend = null;

    super.unbind();
  }
}
