package com.fenroro.aeon.customlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ListChooseLayout_ViewBinding implements Unbinder {

    private ListChooseLayout target;

    private View btnConfirmView;

    public ListChooseLayout_ViewBinding(final ListChooseLayout target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        btnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onClickConfirm once.
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        ListChooseLayout target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so any later unbind call throws.
        this.target = null;

        target.recyclerView = null;

        // Detaching the listener stops the button from reaching the layout after unbind.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
