/*
 * Butter Knife binding for a news row holder. The constructor finds the date, name and banner
 * views by id and fails if one is missing or of the wrong type, and unbind nulls the same three
 * fields.
 */
package com.fenroro.aeon.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class NewsFragment$NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsFragment.NewsAdapter.ViewHolder target;

  public NewsFragment$NewsAdapter$ViewHolder_ViewBinding(NewsFragment.NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragment.NewsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtName = null;
    target.imageBanner = null;
  }
}
