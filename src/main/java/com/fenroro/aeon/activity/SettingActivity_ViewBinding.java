/*
 * Binds only SettingActivity's version text view and has no click bindings. unbind may be called
 * only once: it clears that field before the parent binding's unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, so a repeated unbind throws.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;

    super.unbind();
  }
}
