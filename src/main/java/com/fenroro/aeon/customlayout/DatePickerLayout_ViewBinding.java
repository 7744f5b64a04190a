/*
 * Binds date_picker_view into DatePickerLayout and sends txt_done clicks to onClickDone through a
 * listener that filters out rapid repeat taps. txt_done is held only here, as txtDoneView, so that
 * unbind can detach its listener. unbind also clears the picker field and throws if it is called a
 * second time.
 */
package com.fenroro.aeon.customlayout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;
import com.zyyoona7.picker.DatePickerView;

public class DatePickerLayout_ViewBinding implements Unbinder {
  private DatePickerLayout target;

  private View txtDoneView;

  public DatePickerLayout_ViewBinding(final DatePickerLayout target, View source) {
    this.target = target;

    target.datePickerview = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'datePickerview'", DatePickerView.class);
    // If txt_done is missing from the layout, the bind fails at once.
    View view = Utils.findRequiredView(source, R.id.txt_done, "method 'onClickDone'");
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePickerview = null;

    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
