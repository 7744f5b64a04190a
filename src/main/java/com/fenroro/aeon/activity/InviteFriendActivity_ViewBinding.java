/*
 * Binds InviteFriendActivity's two header buttons and sends clicks on btn_share to onClickShare,
 * using ButterKnife lookups under a root view. unbind nulls the fields, detaches the share
 * listener and then lets the base binding clean up its own part.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class InviteFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteFriendActivity target;

  private View viewBtnShare;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_header_menu, "field 'btnMenu'", Button.class);
    target.btnNotification = Utils.findRequiredViewAsType(source, R.id.btn_notification, "field 'btnNotification'", Button.class);
    // btn_share has no field in the activity, so the view is kept only in viewBtnShare for unbind
    // to clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.btnNotification = null;

    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;

    super.unbind();
  }
}
