/*
 * Binds the signup step-3 screen's next button and check view to the activity after the base
 * binding has run, and undoes that work in unbind. The constructor finds each required view,
 * stores it on the target and in a private field, and attaches a debouncing listener that forwards
 * clicks to the target's handlers. unbind is valid once per binding: it clears the target fields
 * and the listeners, then calls the base unbind.
 */
package com.fenroro.aeon.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class SignupStep3Activity_ViewBinding extends BaseActivity_ViewBinding {
    private SignupStep3Activity target;

    private View btnNextView;
    private View viewCheckView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the required lookups throw.
     */
    public SignupStep3Activity_ViewBinding(SignupStep3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignupStep3Activity_ViewBinding(final SignupStep3Activity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
        // castView also checks that the view is a Button, so a layout with another widget at this
        // id fails here.
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        // Kept in this binding because unbind nulls target.btnNext before it detaches the
        // listener.
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_check, "field 'viewCheck' and method 'onClickCheck'");
        // Kept as a plain View with no cast, so any widget type works at this id.
        target.viewCheck = view;
        viewCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCheck();
            }
        });
    }

    @Override
    public void unbind() {
        SignupStep3Activity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.viewCheck = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
        viewCheckView.setOnClickListener(null);
        viewCheckView = null;

        // The parent bindings are released last, after this class's own fields.
        super.unbind();
    }
}
