/*
 * Fills a ClickItemTemplate's three views from a row layout and clears them again on unbind. No
 * click listeners are set here, because DrawerTemplate attaches its own to view_content.
 */
package com.fenroro.aeon.template;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ClickItemTemplate_ViewBinding implements Unbinder {
  private ClickItemTemplate target;

  @UiThread
  public ClickItemTemplate_ViewBinding(ClickItemTemplate target, View source) {
    this.target = target;

    target.viewContent = Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'");
    target.viewIcon = Utils.findRequiredView(source, R.id.view_icon, "field 'viewIcon'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickItemTemplate target = this.target;
    // A second unbind throws here, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContent = null;
    target.viewIcon = null;
    target.txtTitle = null;
  }
}
