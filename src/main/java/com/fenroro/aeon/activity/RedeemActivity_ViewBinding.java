/*
 * Binds the redeem screen's voucher list and point-balance views to RedeemActivity, on top of the
 * views the base activity binding handles, and releases them on unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class RedeemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedeemActivity target;

  public RedeemActivity_ViewBinding(RedeemActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemActivity_ViewBinding(RedeemActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtOwnPoint = Utils.findRequiredViewAsType(source, R.id.txt_own_point, "field 'txtOwnPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.txtOwnPoint = null;

    // The base binding's views are released last, after this class has nulled its own fields.
    super.unbind();
  }
}
