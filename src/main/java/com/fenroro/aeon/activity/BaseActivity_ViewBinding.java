/*
 * Connects BaseActivity's header title and back arrow to their views and detaches them again. Both
 * lookups are optional, so a layout without them leaves the fields null instead of failing. unbind
 * nulls the fields and the target, so a second call throws.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Without a source view, it searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.txtHeaderTitle = Utils.findOptionalViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
    target.btnHeaderBack = Utils.findOptionalViewAsType(source, R.id.image_header_back, "field 'btnHeaderBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeaderTitle = null;
    target.btnHeaderBack = null;
  }
}
