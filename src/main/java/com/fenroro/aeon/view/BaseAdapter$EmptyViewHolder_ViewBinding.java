/*
 * Wires the empty-state holder's three view fields from the inflated row on construction and nulls
 * them again on unbind. Each id is looked up under source, and the constructor fails if any is
 * missing. Unbinding works once: after it, target is null and a second call throws.
 */
package com.fenroro.aeon.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class BaseAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BaseAdapter.EmptyViewHolder target;

  public BaseAdapter$EmptyViewHolder_ViewBinding(BaseAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.viewEmptyIcon = Utils.findRequiredView(source, R.id.view_empty_icon, "field 'viewEmptyIcon'");
    // findRequiredViewAsType also casts the found view to TextView.
    target.txtEmptyTitle = Utils.findRequiredViewAsType(source, R.id.txt_empty_title, "field 'txtEmptyTitle'", TextView.class);
    target.txtEmptyContent = Utils.findRequiredViewAsType(source, R.id.txt_empty_content, "field 'txtEmptyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmptyIcon = null;
    target.txtEmptyTitle = null;
    target.txtEmptyContent = null;
  }
}
