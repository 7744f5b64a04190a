/*
 * Overlay dialog with a title, a subtitle, a left button and an optional right button, whose taps
 * go to the Callback. Three updateLayout overloads fill it from resource ids, from ids with a
 * string subtitle, or from strings. Each overload can be called again to reuse the same overlay,
 * because each one sets the right side's visibility every time.
 */
package com.fenroro.aeon.customlayout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;

public class InfoDisplayLayout extends BaseLayout {

    @BindView(R.id.txt_alert_title)
    TextView txtAlertTitle;
    @BindView(R.id.txt_alert_subtitle)
    TextView txtAlertSubtitle;
    @BindView(R.id.btn_alert_left)
    Button btnAlertLeft;
    @BindView(R.id.btn_alert_right)
    Button btnAlertRight;
    @BindView(R.id.ll_alert_right)
    LinearLayout llAlertRight;

    private Callback mCallback;

    @OnClick(R.id.btn_alert_left)
    void onClickLeft() {
        // Both handlers ignore taps while no callback is set.
        if (mCallback == null) {
            return;
        }

        mCallback.onDisplayInfoLeftClick();
    }

    @OnClick(R.id.btn_alert_right)
    void onClickRight() {
        if (mCallback == null) {
            return;
        }

        mCallback.onDisplayInfoRightClick();
    }

    public InfoDisplayLayout(Activity activity) {
        super(activity);
    }

    public void updateLayout(int titleResId, int subtitleResId, int leftResId, int rightResId) {
        txtAlertTitle.setText(titleResId);
        txtAlertSubtitle.setText(subtitleResId);
        // The left button is always filled in; only the right side is optional.
        btnAlertLeft.setText(leftResId);

        // A right id of 0 hides the whole right container, not just the button; any other shows it.
        if (rightResId == 0) {
            llAlertRight.setVisibility(View.GONE);
        } else {
            // Visibility is set explicitly because an earlier call may have hidden the container.
            llAlertRight.setVisibility(View.VISIBLE);
            btnAlertRight.setText(rightResId);
        }

    }

    /**
     * Works like the id version, except that the subtitle text is passed directly instead of as a
     * resource.
     */
    public void updateLayout(int titleResId, String subtitle, int leftResId, int rightResId) {
        txtAlertTitle.setText(titleResId);
        txtAlertSubtitle.setText(subtitle);
        btnAlertLeft.setText(leftResId);

        if (rightResId == 0) {
            llAlertRight.setVisibility(View.GONE);
        } else {
            llAlertRight.setVisibility(View.VISIBLE);
            btnAlertRight.setText(rightResId);
        }

    }

    public void updateLayout(String title, String subtitle, String left, String right) {
        txtAlertTitle.setText(title);
        txtAlertSubtitle.setText(subtitle);
        btnAlertLeft.setText(left);

        // Here both null and an empty string hide the right container; any other text, even a
        // single space, shows it.
        if (TextUtils.isEmpty(right)) {
            llAlertRight.setVisibility(View.GONE);
        } else {
            llAlertRight.setVisibility(View.VISIBLE);
            btnAlertRight.setText(right);
        }

    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_info_display;
    }

    public interface Callback {
        void onDisplayInfoLeftClick();

        void onDisplayInfoRightClick();
    }
}
