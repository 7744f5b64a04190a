/*
 * Binds RegisterDoneLayout's next button and attaches a debouncing listener that calls
 * onClickNext. The untyped view is kept so unbind can remove the listener. unbind also nulls the
 * layout's field and the target, and throws IllegalStateException if it is called again.
 */
package com.fenroro.aeon.customlayout;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class RegisterDoneLayout_ViewBinding implements Unbinder {

    private RegisterDoneLayout target;

    private View btnNextView;

    public RegisterDoneLayout_ViewBinding(final RegisterDoneLayout target, View source) {
        this.target = target;

        btnNextView = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
        // castView turns the view already found into a Button for the field, without a second
        // lookup.
        target.btnNext = Utils.castView(btnNextView, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClickNext();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterDoneLayout target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
