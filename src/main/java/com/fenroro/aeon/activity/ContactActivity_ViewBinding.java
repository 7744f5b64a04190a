/*
 * ButterKnife binding for the contact screen. It looks up the four TextViews by id from the given
 * root, assigns them to the activity's fields, and sets those fields back to null on unbind before
 * calling the parent unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target) {
    // The single-argument form uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not a TextView, and the
    // field description is used in that message.
    target.txtAddressTitle = Utils.findRequiredViewAsType(source, R.id.txt_address_title, "field 'txtAddressTitle'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtInfoTitle = Utils.findRequiredViewAsType(source, R.id.txt_info_title, "field 'txtInfoTitle'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the activity's fields can still be cleared after this.target is set
    // to null.
    ContactActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddressTitle = null;
    target.txtAddress = null;
    target.txtInfoTitle = null;
    target.txtInfo = null;

    super.unbind();
  }
}
