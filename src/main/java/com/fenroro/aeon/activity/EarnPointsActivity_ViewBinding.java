/*
 * Binds EarnPointsActivity's send button to its btnSend field and connects its click to
 * onClickSend, using the window's decor view as the root by default. unbind clears both and throws
 * if called twice.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class EarnPointsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EarnPointsActivity target;

  private View btnSendView;

  public EarnPointsActivity_ViewBinding(EarnPointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarnPointsActivity_ViewBinding(final EarnPointsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click method; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClickSend'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    EarnPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;

    super.unbind();
  }
}
