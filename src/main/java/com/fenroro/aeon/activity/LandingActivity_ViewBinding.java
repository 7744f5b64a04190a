/*
 * Binds LandingActivity's viewLanding to view_landing through ButterKnife, with the window's decor
 * view as the default root. unbind clears the field and throws if called twice.
 */
package com.fenroro.aeon.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class LandingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LandingActivity target;

  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandingActivity_ViewBinding(LandingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails at bind time if the layout has no view_landing.
    target.viewLanding = Utils.findRequiredView(source, R.id.view_landing, "field 'viewLanding'");
  }

  @Override
  public void unbind() {
    LandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLanding = null;

    super.unbind();
  }
}
