/*
 * Overlay with an icon, a subtitle and a confirm button. updateLayout fills the icon and subtitle
 * from resource ids, and the button forwards to the Callback when one is set.
 */
package com.fenroro.aeon.customlayout;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenroro.aeon.R;

public class IconDisplayLayout extends BaseLayout {

    @BindView(R.id.view_alert_icon)
    View viewIcon;
    @BindView(R.id.txt_alert_subtitle)
    TextView txtAlertSubtitle;

    private Callback mCallback;

    @OnClick(R.id.btn_confirm)
    void onClickConfirm() {
        // Without a callback, confirm taps do nothing.
        if (mCallback == null) {
            return;
        }

        mCallback.onClickConfirm();
    }

    public IconDisplayLayout(Activity activity) {
        super(activity);

    }

    public void updateLayout(int iconId, int subtitleId) {
        // The icon is applied as the view's background drawable, not as an image source.
        viewIcon.setBackgroundResource(iconId);
        txtAlertSubtitle.setText(subtitleId);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_icon_display;
    }

    public interface Callback {
        void onClickConfirm();
    }
}
