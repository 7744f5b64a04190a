/*
 * Connects the btn_next view in the given layout to EditProfileActivity.onClickNext through a
 * debouncing click listener, after the base binding has done its part, and undoes this on unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class EditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditProfileActivity target;

  private View btnNextView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Binds against the activity's whole window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected. The listener is removed and the view dropped before the base
    // binding unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
