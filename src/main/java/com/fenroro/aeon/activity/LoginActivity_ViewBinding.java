/*
 * Binds LoginActivity's forgot-pin text and login button under a root view with ButterKnife, and
 * sends their clicks to onClickForgetPin and onClickLogin. Both listeners debounce, so taps that
 * arrive before the main thread re-enables them are dropped.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View viewTxtPin1;

  private View viewBtnLogin;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // txt_pin1 is both a field and a click target, so one lookup is cast to TextView and also kept
    // in viewTxtPin1.
    view = Utils.findRequiredView(source, R.id.txt_pin1, "field 'txtPin1' and method 'onClickForgetPin'");
    target.txtPin1 = Utils.castView(view, R.id.txt_pin1, "field 'txtPin1'", TextView.class);
    viewTxtPin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgetPin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPin1 = null;

    // Listeners are detached after the fields are nulled, and the base class unbinds last.
    viewTxtPin1.setOnClickListener(null);
    viewTxtPin1 = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;

    super.unbind();
  }
}
