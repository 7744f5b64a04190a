/*
 * Binds SignupStep2Activity's next button: it finds the button by id, stores it in the activity
 * and forwards debounced clicks to onClickNext. Unbind may run only once and clears the field and
 * the listener before the parent binding clears its own.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class SignupStep2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private SignupStep2Activity target;

  private View nextView;

  public SignupStep2Activity_ViewBinding(SignupStep2Activity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignupStep2Activity_ViewBinding(final SignupStep2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    SignupStep2Activity target = this.target;
    // A repeated unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;

    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
