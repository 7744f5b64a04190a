/*
 * Wraps a reusable labelled input layout whose six child views are bound by ButterKnife from a
 * parent view. `init` fills in the title, hint and optional right-hand icon, then moves the field
 * into its regular look. The `set…` methods switch the look by changing the background drawable
 * and the text colours: regular, active, error, disabled and `setNoBroder`. Focus changes on the
 * edit field reach `onEditFocusChange` through the listener that `InputTemplate_ViewBinding`
 * installs, and they swap between the active and regular looks. Once `setDisable` or `setNoBroder`
 * has set `disableFocus`, focus changes stop restyling the field.
 */
package com.fenroro.aeon.template;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.fenroro.aeon.R;
import com.fenroro.aeon.utils.Utils;

public class InputTemplate {
    @BindView(R.id.view_background)
    public View viewBackground;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.edit_content)
    public EditText editContent;
    @BindView(R.id.txt_hint)
    public TextView txtHint;
    @BindView(R.id.view_left)
    public View viewLeft;
    @BindView(R.id.view_right)
    public View viewRight;

    /**
     * Nothing in this class sets this back to false, so once it is true every later focus event is
     * ignored, including the keyboard closing.
     */
    boolean disableFocus = false;

    /**
     * A resource ID of 0 means "none" and leaves the string empty, and `init` then skips it, so
     * the layout's own title or hint stays.
     */
    public InputTemplate(View parent, int titleRes, int hintRes, int rightRes) {
        String title = "";
        String hint = "";
        if (titleRes != 0) title = parent.getContext().getString(titleRes);
        if (hintRes != 0) hint = parent.getContext().getString(hintRes);
        init(parent, title, hint, rightRes);
    }

    public InputTemplate(View parent, String title, String hint, int rightRes) {
        init(parent, title, hint, rightRes);
    }

    /**
     * Gaining focus gives the active border. Losing focus hides the soft keyboard for
     * `editContent` and returns to the regular look.
     */
    @OnFocusChange(R.id.edit_content)
    void onEditFocusChange(View v, boolean focus) {
        if (disableFocus) return;
        if (focus) {
            setActive();
        } else {
            Utils.closeKeyboard(v.getContext(), editContent);
            setRegular();
        }
    }

    /**
     * Binding must come first, because every later line uses the bound fields. The edit field is
     * limited to one line only when a hint is supplied. `rightRes` 0 sets the right view to GONE,
     * so it takes no space.
     */
    public void init(View parent, String title, String hint, int rightRes) {
        ButterKnife.bind(this, parent);
        if (!TextUtils.isEmpty(title)) {
            txtTitle.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            editContent.setHint(hint);
            editContent.setMaxLines(1);
        }
        if (rightRes == 0) {
            viewRight.setVisibility(View.GONE);
        } else {
            viewRight.setBackgroundResource(rightRes);
            viewRight.setVisibility(View.VISIBLE);
        }
        setRegular();
    }

    /**
     * Sets `disableFocus` so later focus changes can't bring the bordered drawables back; the
     * enabled state of the edit field is left as it was.
     */
    public void setNoBroder() {
        disableFocus = true;
        viewBackground.setBackgroundColor(Color.parseColor("#ffffff"));
        txtTitle.setTextColor(Color.parseColor("#191919"));
    }

    /**
     * The edit text colour is not reset here, so a colour set by `setActive` or `setDisable`
     * carries over.
     */
    public void setRegular() {
        viewBackground.setBackgroundResource(R.drawable.radius_4dp_ffffff_e5e5e5);
        txtTitle.setTextColor(Color.parseColor("#666666"));
        editContent.setEnabled(true);
    }

    public void setActive() {
        viewBackground.setBackgroundResource(R.drawable.radius_4dp_ffffff_b2b2b2);
        txtTitle.setTextColor(Color.parseColor("#666666"));
        editContent.setTextColor(Color.parseColor("#191919"));
        editContent.setEnabled(true);
    }

    /**
     * Only the background and the title colour change; the edit text keeps its current colour.
     */
    public void setError() {
        viewBackground.setBackgroundResource(R.drawable.radius_4dp_fff7dc_f5a500);
        txtTitle.setTextColor(Color.parseColor("#a20061"));
        editContent.setEnabled(true);
    }

    /**
     * Besides blocking input, this sets `disableFocus`, so even after `setRegular` re-enables the
     * field, focus changes no longer restyle it.
     */
    public void setDisable() {
        disableFocus = true;
        viewBackground.setBackgroundResource(R.drawable.radius_4dp_e5e5e5);
        txtTitle.setTextColor(Color.parseColor("#666666"));
        editContent.setTextColor(Color.parseColor("#191919"));
        editContent.setEnabled(false);
    }


    /**
     * `init` never touches `viewLeft`, so until this is called its visibility is whatever the
     * layout declares.
     */
    public void setViewLeft(int iconRes) {
        viewLeft.setBackgroundResource(iconRes);
        viewLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Turning off focus-in-touch-mode means a tap fires the listener without focusing the field or
     * opening the keyboard; the listener is set on both views so a tap on either one triggers it.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        viewBackground.setOnClickListener(onClickListener);
        editContent.setFocusableInTouchMode(false);
        editContent.setOnClickListener(onClickListener);
    }
}
