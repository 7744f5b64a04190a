/*
 * Binds the news detail screen's image, name, date and web view fields from the layout after the
 * base activity binding has run, and clears them again on unbind. Unbinding nulls the stored
 * target first, so a second unbind call throws instead of touching fields twice.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class NewsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // The one-argument form searches the window's decor view, so every one of the four IDs must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageNews = Utils.findRequiredViewAsType(source, R.id.image_news, "field 'imageNews'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNews = null;
    target.txtName = null;
    target.txtDate = null;
    target.webview = null;

    // Own fields are cleared before the base unbind runs, mirroring the constructor's order.
    super.unbind();
  }
}
