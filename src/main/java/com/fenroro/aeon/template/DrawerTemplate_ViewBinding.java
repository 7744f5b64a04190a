/*
 * Connects a DrawerTemplate to its layout. It fills the username text, the close button and the
 * blur container, and wires the close button to onClickClose through a debouncing listener. The
 * button view is kept separately so unbind can remove that listener. unbind clears all three
 * fields and throws if it runs twice.
 */
package com.fenroro.aeon.template;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class DrawerTemplate_ViewBinding implements Unbinder {
  private DrawerTemplate target;

  private View btnDrawerCloseView;

  @UiThread
  public DrawerTemplate_ViewBinding(DrawerTemplate target, View source) {
    this.target = target;

    target.txtDrawerUsername = Utils.findRequiredViewAsType(source, R.id.txt_drawer_username, "field 'txtDrawerUsername'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, hence the combined description.
    // castView then checks that the found view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_drawer_close, "field 'btnDrawerClose' and method 'onClickClose'");
    target.btnDrawerClose = Utils.castView(view, R.id.btn_drawer_close, "field 'btnDrawerClose'", Button.class);
    btnDrawerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    target.flBlurContent = Utils.findRequiredViewAsType(source, R.id.fl_blur_content, "field 'flBlurContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerTemplate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDrawerUsername = null;
    target.btnDrawerClose = null;
    target.flBlurContent = null;

    btnDrawerCloseView.setOnClickListener(null);
    btnDrawerCloseView = null;
  }
}
