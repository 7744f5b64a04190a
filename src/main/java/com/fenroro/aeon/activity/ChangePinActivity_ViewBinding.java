/*
 * ButterKnife binding for the PIN screen: it connects the save button to onClickSave through a
 * debouncing listener and detaches that listener on unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ChangePinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePinActivity target;

  private View btnSave;

  public ChangePinActivity_ViewBinding(ChangePinActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePinActivity_ViewBinding(final ChangePinActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if btn_save is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
    btnSave = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // the save handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSave.setOnClickListener(null);
    btnSave = null;

    super.unbind();
  }
}
