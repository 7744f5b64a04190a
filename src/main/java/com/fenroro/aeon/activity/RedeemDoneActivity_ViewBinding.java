/*
 * Wires a RedeemDoneActivity to its inflated layout. The constructor finds five text views and
 * stores them in the activity's fields, then gives the back and my-point views debounced click
 * listeners that forward to the activity's handlers. Those two clickable views are kept in private
 * fields so that unbind can detach their listeners later. unbind may run only once after
 * construction: it clears the activity's fields and listeners, then hands off to the parent
 * binding's unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class RedeemDoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  private RedeemDoneActivity target;

  private View viewBackRedeem;

  private View viewBtnMypoint;

  public RedeemDoneActivity_ViewBinding(RedeemDoneActivity target) {
    // Binds against the window's decor view, so each id is searched for across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemDoneActivity_ViewBinding(final RedeemDoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // that drops one of these ids fails at bind time rather than later.
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtVoucherPoint = Utils.findRequiredViewAsType(source, R.id.txt_voucher_point, "field 'txtVoucherPoint'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // Only the view is needed for this click target, not a field on the activity, so it is looked
    // up without a cast.
    view = Utils.findRequiredView(source, R.id.back_redeem, "method 'onClickBackRedeem'");
    viewBackRedeem = view;
    // Debounced, so rapid repeated taps do not each run onClickBackRedeem.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackRedeem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mypoint, "method 'onClickMyPoint'");
    viewBtnMypoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyPoint();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemDoneActivity target = this.target;
    // The target is copied to a local and this field is nulled first, so a second unbind throws
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubtitle = null;
    target.txtInfo = null;
    target.txtDate = null;
    target.txtVoucherPoint = null;
    target.txtName = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    viewBackRedeem.setOnClickListener(null);
    viewBackRedeem = null;
    viewBtnMypoint.setOnClickListener(null);
    viewBtnMypoint = null;

    // The parent binding is cleared last, after this subclass's own fields.
    super.unbind();
  }
}
