/*
 * Binds LoginOtpActivity's description text and its resend and send buttons under a root view with
 * ButterKnife, sending button clicks to onClickResend and onClickSend. Each clickable view is kept
 * so unbind can detach its listener. unbind then nulls the three fields and defers to the base
 * binding, and it throws if the target was already cleared.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class LoginOtpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginOtpActivity target;

  private View viewBtnResend;

  private View viewBtnSend;

  public LoginOtpActivity_ViewBinding(LoginOtpActivity target) {
    // With no root given, the activity's decor view is searched, so each id must be present in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginOtpActivity_ViewBinding(final LoginOtpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtDescription2 = Utils.findRequiredViewAsType(source, R.id.txt_description_2, "field 'txtDescription2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClickResend'");
    target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", Button.class);
    viewBtnResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResend();
      }
    });
    // The view variable is reused, so viewBtnResend has to be stored before this reassignment.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClickSend'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    LoginOtpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescription2 = null;
    target.btnResend = null;
    target.btnSend = null;

    viewBtnResend.setOnClickListener(null);
    viewBtnResend = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;

    super.unbind();
  }
}
