/*
 * Connects SignupStep1Activity to its layout: it looks up each required view by id, stores it in
 * the matching activity field and routes clicks on the captcha image, resend button and send
 * button to the activity's handlers through debouncing listeners. The clicked views are kept so
 * that unbind can detach their listeners, and unbind clears every field set here before the parent
 * binding clears its own.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class SignupStep1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private SignupStep1Activity target;

  /**
   * Held only so unbind can remove the click listener; the same applies to the two fields below.
   */
  private View imageCaptchaView;

  private View resendView;

  private View sendView;

  public SignupStep1Activity_ViewBinding(SignupStep1Activity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SignupStep1Activity_ViewBinding(final SignupStep1Activity target, View source) {
    // The parent binds the views shared with other activities first.
    super(target, source);

    this.target = target;

    View view;
    target.txtDescription2 = Utils.findRequiredViewAsType(source, R.id.txt_description_2, "field 'txtDescription2'", TextView.class);
    target.editCaptcha = Utils.findRequiredViewAsType(source, R.id.ed_captcha, "field 'editCaptcha'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.image_captcha, "field 'imageCaptcha' and method 'onClickImageCaptcha'");
    target.imageCaptcha = Utils.castView(view, R.id.image_captcha, "field 'imageCaptcha'", ImageView.class);
    imageCaptchaView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start two
    // captcha requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageCaptcha();
      }
    });
    target.clCaptcha = Utils.findRequiredViewAsType(source, R.id.cl_captcha, "field 'clCaptcha'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClickResend'");
    target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", Button.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClickSend'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    SignupStep1Activity target = this.target;
    // A second unbind fails immediately instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescription2 = null;
    target.editCaptcha = null;
    target.imageCaptcha = null;
    target.clCaptcha = null;
    target.btnResend = null;
    target.btnSend = null;

    imageCaptchaView.setOnClickListener(null);
    imageCaptchaView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    // The parent clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
