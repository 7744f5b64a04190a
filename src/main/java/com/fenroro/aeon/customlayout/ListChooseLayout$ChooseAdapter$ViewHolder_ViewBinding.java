/*
 * Binds the three views of a list-choose row holder and clears them again. The constructor looks
 * up each required view by id in the inflated row and stores it on the holder. unbind nulls those
 * fields and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.fenroro.aeon.customlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenroro.aeon.R;

public class ListChooseLayout$ChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListChooseLayout.ChooseAdapter.ViewHolder target;

    public ListChooseLayout$ChooseAdapter$ViewHolder_ViewBinding(ListChooseLayout.ChooseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.viewCheck = Utils.findRequiredView(source, R.id.view_check, "field 'viewCheck'");
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    }

    @Override
    public void unbind() {
        ListChooseLayout.ChooseAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCheck = null;
        target.txtContent = null;
        target.viewDivide = null;
    }
}
