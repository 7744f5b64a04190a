/*
 * ButterKnife-style binder for `InputTemplate`: the constructor looks up each required view ID in
 * `source`, casts the text views and assigns them to the target's fields. It then installs a focus
 * listener that forwards to `onEditFocusChange`. `unbind` undoes this by clearing the fields and
 * the listener.
 */
package com.fenroro.aeon.template;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class InputTemplate_ViewBinding implements Unbinder {
  private InputTemplate target;

  /**
   * Kept separately so `unbind` can still remove the focus listener after `target.editContent` has
   * been cleared.
   */
  private View editContentView;

  public InputTemplate_ViewBinding(InputTemplate target, View source) {
    this.target = target;

    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the focus method, which is why its error message names
    // both.
    editContentView = view = Utils.findRequiredView(source, R.id.edit_content, "field 'editContent' and method 'onEditFocusChange'");
    target.editContent = Utils.castView(view, R.id.edit_content, "field 'editContent'", EditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEditFocusChange(v, hasFocus);
      }
    });
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
  }

  @Override
  public void unbind() {
    InputTemplate target = this.target;
    // `target` is nulled before the fields are cleared, so a second `unbind` call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.txtTitle = null;
    target.editContent = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.txtHint = null;

    editContentView.setOnFocusChangeListener(null);
    editContentView = null;
  }
}
