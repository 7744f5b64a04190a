/*
 * Connects a BottomTemplate to its inflated layout. The constructor looks up ten display views by
 * id and stores them in the target's fields, then wires the five tab containers to the target's
 * click methods. unbind reverses this by clearing the fields and removing the listeners, and it
 * may run only once. The container views are kept here because the target has no fields for them
 * and unbind needs them to detach listeners.
 */
package com.fenroro.aeon.template;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class BottomTemplate_ViewBinding implements Unbinder {
  private BottomTemplate target;

  private View homeView;

  private View newsView;

  private View memberView;

  private View redeemView;

  private View inviteView;

  /**
   * Each required lookup throws, naming the field or method given in its description string, if
   * the layout lacks the id. A missing view is therefore reported at bind time rather than as a
   * later null.
   */
  @UiThread
  public BottomTemplate_ViewBinding(BottomTemplate target, View source) {
    this.target = target;

    // Reused for each clickable container in turn, and stored in the matching field before it is
    // overwritten.
    View view;
    target.txtBottomHome = Utils.findRequiredViewAsType(source, R.id.txt_bottom_home_text, "field 'txtBottomHome'", TextView.class);
    target.txtBottomNews = Utils.findRequiredViewAsType(source, R.id.txt_bottom_news_text, "field 'txtBottomNews'", TextView.class);
    target.txtBottomMember = Utils.findRequiredViewAsType(source, R.id.txt_bottom_member_text, "field 'txtBottomMember'", TextView.class);
    target.txtBottomRedeem = Utils.findRequiredViewAsType(source, R.id.txt_bottom_redeem_text, "field 'txtBottomRedeem'", TextView.class);
    target.txtBottomInvite = Utils.findRequiredViewAsType(source, R.id.txt_bottom_invite_text, "field 'txtBottomInvite'", TextView.class);
    target.viewHome = Utils.findRequiredView(source, R.id.view_bottom_home_icon, "field 'viewHome'");
    target.viewNews = Utils.findRequiredView(source, R.id.view_bottom_news_icon, "field 'viewNews'");
    target.viewMember = Utils.findRequiredView(source, R.id.view_bottom_member_icon, "field 'viewMember'");
    target.viewRedeem = Utils.findRequiredView(source, R.id.view_bottom_redeem_icon, "field 'viewRedeem'");
    target.viewInvite = Utils.findRequiredView(source, R.id.view_bottom_invite_icon, "field 'viewInvite'");
    view = Utils.findRequiredView(source, R.id.cl_bottom_home, "method 'onClickHome'");
    homeView = view;
    // DebouncingOnClickListener collapses taps that arrive in quick succession, so a rapid double
    // tap on the home tab calls onClickHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom_news, "method 'onClickNews'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom_member, "method 'onClickMember'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom_redeem, "method 'onClickRedeem'");
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRedeem();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom_invite, "method 'onClickInvite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInvite();
      }
    });
  }

  /**
   * Clears target first, so a second call hits the null check and throws instead of clearing
   * twice. Afterwards the template's views are null, and a call such as setMode throws
   * NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomTemplate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBottomHome = null;
    target.txtBottomNews = null;
    target.txtBottomMember = null;
    target.txtBottomRedeem = null;
    target.txtBottomInvite = null;
    target.viewHome = null;
    target.viewNews = null;
    target.viewMember = null;
    target.viewRedeem = null;
    target.viewInvite = null;

    // Removing each listener drops its captured reference to the template, so container views that
    // outlive the binding no longer reach it.
    homeView.setOnClickListener(null);
    homeView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
