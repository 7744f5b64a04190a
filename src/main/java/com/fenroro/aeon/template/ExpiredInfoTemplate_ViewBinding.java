/*
 * Fills an ExpiredInfoTemplate's two text views from a layout, failing at bind time if either id
 * is missing or is not a TextView. unbind clears both fields.
 */
package com.fenroro.aeon.template;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ExpiredInfoTemplate_ViewBinding implements Unbinder {
  private ExpiredInfoTemplate target;

  @UiThread
  public ExpiredInfoTemplate_ViewBinding(ExpiredInfoTemplate target, View source) {
    this.target = target;

    target.txtExpiredDate = Utils.findRequiredViewAsType(source, R.id.txt_expired_date, "field 'txtExpiredDate'", TextView.class);
    target.txtExpiredPoints = Utils.findRequiredViewAsType(source, R.id.txt_expired_points, "field 'txtExpiredPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiredInfoTemplate target = this.target;
    // Clearing target first makes a second unbind throw here instead of quietly clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtExpiredDate = null;
    target.txtExpiredPoints = null;
  }
}
