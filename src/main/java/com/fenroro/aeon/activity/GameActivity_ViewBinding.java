/*
 * Assigns the required txt_des TextView under the given root to GameActivity's txtDes field.
 * unbind clears that field and then hands the rest of the teardown to the base binding.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class GameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameActivity target;

  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameActivity_ViewBinding(GameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDes = null;

    super.unbind();
  }
}
