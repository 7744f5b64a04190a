/*
 * Connects btn_modify to ModifyMobileStep1Activity.onClickModify through a debouncing listener, so
 * quick double taps start one check. No fields are injected, because the activity builds its
 * inputs in setup. unbind throws if called twice, removes the listener and then lets the base
 * binding clean up.
 */
package com.fenroro.aeon.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ModifyMobileStep1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyMobileStep1Activity target;

  private View viewModify;

  public ModifyMobileStep1Activity_ViewBinding(ModifyMobileStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMobileStep1Activity_ViewBinding(final ModifyMobileStep1Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onClickModify'");
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModify();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewModify.setOnClickListener(null);
    viewModify = null;

    super.unbind();
  }
}
