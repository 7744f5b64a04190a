/*
 * Looks up a notification row's title, content and date text views and its hint view inside an
 * inflated item view, and stores them on the row's view holder. unbind nulls all four fields and
 * throws if it is called a second time. Unlike the activity bindings it has no base class, so
 * nothing else is released.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class NotificationsActivity$NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsActivity.NotificationAdapter.ViewHolder target;

  public NotificationsActivity$NotificationAdapter$ViewHolder_ViewBinding(
      NotificationsActivity.NotificationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // The hint is fetched as a plain View with no type check, since the holder only changes its
    // visibility.
    target.viewHint = Utils.findRequiredView(source, R.id.view_hint, "field 'viewHint'");
  }

  @Override
  public void unbind() {
    NotificationsActivity.NotificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.txtDate = null;
    target.viewHint = null;
  }
}
