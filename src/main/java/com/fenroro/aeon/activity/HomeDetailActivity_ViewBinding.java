/*
 * Connects HomeDetailActivity's fields to views found under a source view through ButterKnife, and
 * sends taps on the news image to onClickNews. The binding keeps the activity and the clickable
 * view until unbind clears them. A second unbind throws, because a null target marks the binding
 * as already cleared.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class HomeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeDetailActivity target;

  private View viewImageNews;

  /**
   * Binding an activity directly searches its window's decor view, so every id below must exist in
   * the activity's layout.
   */
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeDetailActivity_ViewBinding(final HomeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. The view is kept in viewImageNews
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.image_news, "field 'imageNews' and method 'onClickNews'");
    target.imageNews = Utils.castView(view, R.id.image_news, "field 'imageNews'", ImageView.class);
    viewImageNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNews();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    HomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNews = null;
    target.txtName = null;
    target.txtDate = null;
    target.webview = null;

    viewImageNews.setOnClickListener(null);
    viewImageNews = null;

    super.unbind();
  }
}
