/*
 * Attaches the notification screen's RecyclerView to the activity field after the base binding has
 * run, and nulls that field on unbind before the base unbind runs. A second unbind throws, because
 * the first one clears the stored target.
 */
package com.fenroro.aeon.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class NotificationsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails if recycler_view is missing from the layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
